package dev.welleria.telegrambots.kotlin.objects

import org.telegram.telegrambots.meta.api.objects.replykeyboard.ReplyKeyboardMarkup

/**
 * Passed as a function value; being an object, repeated uses share one instance.
 */
object ReplyKeyboardBlock13 : (ReplyKeyboardMarkup) -> Unit {

    // Default block: leaves the markup unchanged.
    override operator fun invoke(markup: ReplyKeyboardMarkup) {
    }

}
