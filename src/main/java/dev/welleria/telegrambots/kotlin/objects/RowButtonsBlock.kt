package dev.welleria.telegrambots.kotlin.objects

import org.telegram.telegrambots.meta.api.objects.replykeyboard.buttons.InlineKeyboardButton

/**
 * Takes a read-only List, so this type cannot add or remove buttons.
 */
object RowButtonsBlock : (List<InlineKeyboardButton>) -> Unit {

    // Default block: leaves the row's buttons unchanged.
    override operator fun invoke(buttons: List<InlineKeyboardButton>) {
    }

}
