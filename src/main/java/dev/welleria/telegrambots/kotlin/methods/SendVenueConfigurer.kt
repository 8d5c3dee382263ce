/*
 * Singleton function object that takes a SendVenue; invoking it leaves the request unchanged.
 */
package dev.welleria.telegrambots.kotlin.methods

import org.telegram.telegrambots.meta.api.methods.send.SendVenue

object SendVenueConfigurer : (SendVenue) -> Unit {
    override fun invoke(request: SendVenue) {}
}
