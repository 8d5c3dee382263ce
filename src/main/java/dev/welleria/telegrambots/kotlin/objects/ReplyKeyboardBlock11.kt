package dev.welleria.telegrambots.kotlin.objects

import org.telegram.telegrambots.meta.api.objects.replykeyboard.ReplyKeyboardMarkup

/**
 * Stateless singleton, so one shared instance serves every caller needing this function type.
 */
object ReplyKeyboardBlock11 : (ReplyKeyboardMarkup) -> Unit {

    // Default block: leaves the markup unchanged.
    override operator fun invoke(markup: ReplyKeyboardMarkup) {
    }

}
