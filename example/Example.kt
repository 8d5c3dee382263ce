/*
 * Starts a local BotApiServer and points a DefaultAbsSender at its base URL. It then sends a
 * message with a one-button inline keyboard to the chat id given as the first argument, edits the
 * message's text, uploads a temporary file as a photo, and prints each returned Message through
 * show. The server is stopped in finally even when a call throws.
 */
package example

import dev.welleria.telegrambots.kotlin.methods.editText
import dev.welleria.telegrambots.kotlin.methods.executeUsing
import dev.welleria.telegrambots.kotlin.methods.sendMessage
import dev.welleria.telegrambots.kotlin.methods.sendPhoto
import dev.welleria.telegrambots.kotlin.objects.inlineKeyboard
import dev.welleria.telegrambots.kotlin.objects.singletonRow
import dev.welleria.telegrambots.kotlin.objects.toInputFile
import org.telegram.telegrambots.bots.DefaultAbsSender
import org.telegram.telegrambots.bots.DefaultBotOptions
import org.telegram.telegrambots.meta.api.objects.Message
import stubs.BotApiServer
import java.io.File

/**
 * A bot's part: sends a message with an inline keyboard to the chat id given as the argument,
 * edits it and sends a photo, through the stand-in Bot API server.
 */
fun main(args: Array<String>) {
    // With no argument, first() throws before the server is started.
    val chatId = args.first()
    val server = BotApiServer().apply { start() }
    val options = DefaultBotOptions().apply { baseUrl = server.baseUrl }
    val bot = object : DefaultAbsSender(options) {
        override fun getBotToken() = "123456:example"
    }
    // A text message prints its text. Any other message is read as a photo and prints the byte
    // count of its first size.
    fun show(what: String, message: Message) = println("$what: message ${message.messageId} in chat ${message.chatId}: " +
        (message.text ?: "photo of ${message.photo.first().fileSize} bytes"))
    try {
        val sent = sendMessage("Hello", chatId) {
            inlineKeyboard { singletonRow { text = "Ok"; callbackData = "ok" } }
        }.executeUsing(bot)
        show("sent", sent)
        // The result is cast because the edit's declared result type is wider than Message.
        show("edited", sent.editText("Hello again").executeUsing(bot) as Message)
        // Writes 68 bytes to the temporary file, which is deleted when the JVM exits.
        val file = File.createTempFile("photo", ".png").apply { writeBytes(ByteArray(68) { it.toByte() }); deleteOnExit() }
        show("photo", sendPhoto(file.toInputFile("photo.png"), chatId).executeUsing(bot))
    } finally {
        server.stop()
    }
}
