/*
 * Singleton function object that takes a SendVideoNote; invoking it leaves the request unchanged.
 */
package dev.welleria.telegrambots.kotlin.methods

import org.telegram.telegrambots.meta.api.methods.send.SendVideoNote

object SendVideoNoteConfigurer : (SendVideoNote) -> Unit {
    override fun invoke(request: SendVideoNote) {}
}
