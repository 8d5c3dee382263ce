/*
 * Checks two rules of the builders. Values set in an init block override the ids passed as
 * arguments, and refused requests surface as exceptions from executeUsing.
 */
package dev.welleria.telegrambots.kotlin

import dev.welleria.telegrambots.kotlin.methods.deleteMessage
import dev.welleria.telegrambots.kotlin.methods.editText
import dev.welleria.telegrambots.kotlin.methods.executeUsing
import dev.welleria.telegrambots.kotlin.methods.sendMessage
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.telegram.telegrambots.meta.api.objects.Message
import org.telegram.telegrambots.meta.exceptions.TelegramApiRequestException
import org.telegram.telegrambots.meta.exceptions.TelegramApiValidationException

class RulesTest : StandInTest() {

    @Test
    fun `the init block runs last, so what it sets wins over the preset ids`() {
        val first = sendMessage("first", "800").executeUsing(bot)
        // The argument says chat 800 but the block sets 801, and the reply confirms 801.
        val second = sendMessage("second", "800") { chatId = "801" }.executeUsing(bot)
        assertEquals(801L, second.chatId)
        // Both the chat id and the message id taken from second are overridden, so the edit lands
        // on first.
        val edited = second.editText("edited") { chatId = "800"; messageId = first.messageId }.executeUsing(bot) as Message
        assertEquals(Triple(800L, first.messageId, "edited"), Triple(edited.chatId, edited.messageId, edited.text))
    }

    @Test
    fun `refused requests throw from executeUsing`() {
        // An empty text is expected to fail validation and raise TelegramApiValidationException.
        assertThrows<TelegramApiValidationException> { sendMessage("", "800").executeUsing(bot) }
        val refused = assertThrows<TelegramApiRequestException> { deleteMessage(999, "800").executeUsing(bot) }
        // A missing message yields a request exception carrying code 400 and the server's
        // description.
        assertEquals(400 to "message to delete not found", refused.errorCode to refused.apiResponse)
    }
}
