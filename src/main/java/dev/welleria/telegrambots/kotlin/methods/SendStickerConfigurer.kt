/*
 * Singleton function object that takes a SendSticker; invoking it leaves the request unchanged.
 */
package dev.welleria.telegrambots.kotlin.methods

import org.telegram.telegrambots.meta.api.methods.send.SendSticker

object SendStickerConfigurer : (SendSticker) -> Unit {
    override fun invoke(request: SendSticker) {}
}
