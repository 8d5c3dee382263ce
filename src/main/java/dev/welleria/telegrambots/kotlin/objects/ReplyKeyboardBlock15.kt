package dev.welleria.telegrambots.kotlin.objects

import org.telegram.telegrambots.meta.api.objects.replykeyboard.ReplyKeyboardMarkup

/**
 * Implements (ReplyKeyboardMarkup) -> Unit directly, so callers can invoke it like a lambda.
 */
object ReplyKeyboardBlock15 : (ReplyKeyboardMarkup) -> Unit {

    // Default block: leaves the markup unchanged.
    override operator fun invoke(markup: ReplyKeyboardMarkup) {
    }

}
