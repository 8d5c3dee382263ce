/*
 * Singleton function object that takes a SendVoice; invoking it leaves the request unchanged.
 */
package dev.welleria.telegrambots.kotlin.methods

import org.telegram.telegrambots.meta.api.methods.send.SendVoice

object SendVoiceConfigurer : (SendVoice) -> Unit {
    override fun invoke(request: SendVoice) {}
}
