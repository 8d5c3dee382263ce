/*
 * Singleton function object that takes a SendPhoto; invoking it leaves the request unchanged.
 */
package dev.welleria.telegrambots.kotlin.methods

import org.telegram.telegrambots.meta.api.methods.send.SendPhoto

object SendPhotoConfigurer : (SendPhoto) -> Unit {
    override fun invoke(request: SendPhoto) {}
}
