/*
 * Builds SendMessage requests with the keyboard DSL and inspects the reply markup they carry,
 * without sending anything.
 */
package dev.welleria.telegrambots.kotlin

import dev.welleria.telegrambots.kotlin.methods.sendMessage
import dev.welleria.telegrambots.kotlin.objects.ReplyKeyboardBlock1
import dev.welleria.telegrambots.kotlin.objects.button
import dev.welleria.telegrambots.kotlin.objects.inlineKeyboard
import dev.welleria.telegrambots.kotlin.objects.replyKeyboard
import dev.welleria.telegrambots.kotlin.objects.row
import dev.welleria.telegrambots.kotlin.objects.singletonRow
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.telegram.telegrambots.meta.api.objects.replykeyboard.InlineKeyboardMarkup
import org.telegram.telegrambots.meta.api.objects.replykeyboard.ReplyKeyboardMarkup

class KeyboardTest {

    @Test
    fun `reply keyboard is resized and holds its rows`() {
        val markup = sendMessage("pick", "42") {
            replyKeyboard {
                // row adds one KeyboardRow holding both buttons, and singletonRow adds a second
                // row holding one.
                row { button("yes"); button("no") }
                singletonRow("cancel")
            }
        }.replyMarkup as ReplyKeyboardMarkup
        // replyKeyboard sets resizeKeyboard before running the block, so it is true even though
        // the block never sets it.
        assertTrue(markup.resizeKeyboard)
        assertEquals(listOf(listOf("yes", "no"), listOf("cancel")), markup.keyboard.map { row -> row.map { it.text } })
    }

    @Test
    fun `inline keyboard holds its rows`() {
        val markup = sendMessage("pick", "42") {
            inlineKeyboard {
                row {
                    button { text = "a"; callbackData = "1" }
                    button { text = "b"; callbackData = "2" }
                }
                singletonRow { text = "site"; url = "https://example.org" }
            }
        }.replyMarkup as InlineKeyboardMarkup
        // Each button is shown as text:callbackData, falling back to url when no callback data is
        // set, so the link button shows its url.
        assertEquals(listOf(listOf("a:1", "b:2"), listOf("site:https://example.org")),
            markup.keyboard.map { row -> row.map { "${it.text}:${it.callbackData ?: it.url}" } })
    }

    @Test
    fun `no-op block leaves the keyboard as the builder made it`() {
        // Passing ReplyKeyboardBlock1 as the init block must leave the resized, empty keyboard
        // that replyKeyboard creates.
        val markup = sendMessage("pick", "42") { replyKeyboard(ReplyKeyboardBlock1) }.replyMarkup as ReplyKeyboardMarkup
        assertTrue(markup.resizeKeyboard)
        assertTrue(markup.keyboard.isEmpty())
    }
}
