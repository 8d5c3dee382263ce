/*
 * Singleton function object that takes a SetChatDescription; invoking it does nothing, so the
 * request keeps whatever it already holds.
 */
package dev.welleria.telegrambots.kotlin.methods

import org.telegram.telegrambots.meta.api.methods.groupadministration.SetChatDescription

object SetChatDescriptionConfigurer : (SetChatDescription) -> Unit {
    override fun invoke(request: SetChatDescription) {}
}
