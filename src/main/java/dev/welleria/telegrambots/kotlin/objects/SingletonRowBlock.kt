package dev.welleria.telegrambots.kotlin.objects

import org.telegram.telegrambots.meta.api.objects.replykeyboard.buttons.InlineKeyboardButton

/**
 * Receives one InlineKeyboardButton; stateless, so one instance serves every button.
 */
object SingletonRowBlock : (InlineKeyboardButton) -> Unit {

    // Default block: leaves the button unchanged.
    override operator fun invoke(button: InlineKeyboardButton) {
    }

}
