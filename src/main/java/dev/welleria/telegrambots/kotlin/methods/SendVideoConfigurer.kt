/*
 * Singleton function object that takes a SendVideo; invoking it leaves the request unchanged.
 */
package dev.welleria.telegrambots.kotlin.methods

import org.telegram.telegrambots.meta.api.methods.send.SendVideo

object SendVideoConfigurer : (SendVideo) -> Unit {
    override fun invoke(request: SendVideo) {}
}
