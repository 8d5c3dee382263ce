package dev.welleria.telegrambots.kotlin.objects

import org.telegram.telegrambots.meta.api.objects.replykeyboard.ReplyKeyboardMarkup

/**
 * Singleton usable wherever a (ReplyKeyboardMarkup) -> Unit argument is expected; holds no state.
 */
object ReplyKeyboardBlock1 : (ReplyKeyboardMarkup) -> Unit {

    // Default block: leaves the markup unchanged.
    override operator fun invoke(markup: ReplyKeyboardMarkup) {
    }

}
