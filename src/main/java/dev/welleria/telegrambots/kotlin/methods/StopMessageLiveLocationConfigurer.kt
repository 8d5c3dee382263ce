/*
 * Singleton function object that takes a StopMessageLiveLocation; invoking it does nothing, so the
 * request is left as it is.
 */
package dev.welleria.telegrambots.kotlin.methods

import org.telegram.telegrambots.meta.api.methods.StopMessageLiveLocation

object StopMessageLiveLocationConfigurer : (StopMessageLiveLocation) -> Unit {
    override fun invoke(request: StopMessageLiveLocation) {}
}
