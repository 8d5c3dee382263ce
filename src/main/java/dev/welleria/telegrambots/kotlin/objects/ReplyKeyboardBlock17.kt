package dev.welleria.telegrambots.kotlin.objects

import org.telegram.telegrambots.meta.api.objects.replykeyboard.ReplyKeyboardMarkup

/**
 * Holds no fields, so calling it any number of times changes nothing.
 */
object ReplyKeyboardBlock17 : (ReplyKeyboardMarkup) -> Unit {

    // Default block: leaves the markup unchanged.
    override operator fun invoke(markup: ReplyKeyboardMarkup) {
    }

}
