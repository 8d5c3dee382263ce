/*
 * Singleton function object that takes a SetGameScore; invoking it leaves the request unchanged.
 */
package dev.welleria.telegrambots.kotlin.methods

import org.telegram.telegrambots.meta.api.methods.games.SetGameScore

object SetGameScoreConfigurer : (SetGameScore) -> Unit {
    override fun invoke(request: SetGameScore) {}
}
