package dev.welleria.telegrambots.kotlin

import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.TestInstance
import org.telegram.telegrambots.bots.DefaultAbsSender
import org.telegram.telegrambots.bots.DefaultBotOptions
import stubs.BotApiServer
import java.io.ByteArrayInputStream
import java.io.File

/** Starts the stand-in Bot API server and the sender a bot would hand to executeUsing. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
abstract class StandInTest {
    val server = BotApiServer().apply { start() }
    val bot = object : DefaultAbsSender(DefaultBotOptions().apply { baseUrl = server.baseUrl }) {
        override fun getBotToken() = "5000:test"
    }

    @AfterAll
    fun stop() = server.stop()

    fun file(size: Int): File = File.createTempFile("upload", ".bin").apply { writeBytes(ByteArray(size)); deleteOnExit() }

    fun stream(size: Int) = ByteArrayInputStream(ByteArray(size))

    /** An object as a bot receives it in an update. */
    inline fun <reified T> received(json: String): T = ObjectMapper().readValue(json, T::class.java)
}
