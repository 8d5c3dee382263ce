package dev.welleria.telegrambots.kotlin.objects

import org.telegram.telegrambots.meta.api.objects.replykeyboard.buttons.KeyboardRow

/**
 * Stateless singleton matching (KeyboardRow) -> Unit, usable as a row block.
 */
object KeyboardRowBlock : (KeyboardRow) -> Unit {

    // Default block: leaves the row unchanged.
    override operator fun invoke(row: KeyboardRow) {
    }

}
