/*
 * Wraps an InputStream or File and a file name as InputMedia of a reified subtype, or as a plain
 * InputFile.
 */
package dev.welleria.telegrambots.kotlin.objects

import java.io.File
import java.io.InputStream

import org.telegram.telegrambots.meta.api.objects.InputFile
import org.telegram.telegrambots.meta.api.objects.media.InputMedia

/**
 * T must have a public constructor that takes no arguments.
 */
inline fun <reified T : InputMedia<T>> InputStream.toInputMedia(fileName: String): InputMedia<T> =
    T::class.java.getConstructor().newInstance().setMedia(this, fileName)

/**
 * T is built by reflection, so a T without a public no-argument constructor throws at runtime; the
 * result is whatever setMedia returns.
 */
inline fun <reified T : InputMedia<T>> File.toInputMedia(fileName: String): InputMedia<T> =
    T::class.java.getConstructor().newInstance().setMedia(this, fileName)

/**
 * apply returns the new InputFile; this@toInputFile names the stream because apply rebinds this.
 */
fun InputStream.toInputFile(fileName: String): InputFile = InputFile().apply { setMedia(this@toInputFile, fileName) }

fun File.toInputFile(fileName: String): InputFile = InputFile().apply { setMedia(this@toInputFile, fileName) }
