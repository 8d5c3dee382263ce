package dev.welleria.telegrambots.kotlin.objects

import org.telegram.telegrambots.meta.api.methods.StopMessageLiveLocation
import org.telegram.telegrambots.meta.api.methods.polls.SendPoll
import org.telegram.telegrambots.meta.api.methods.send.SendAnimation
import org.telegram.telegrambots.meta.api.methods.send.SendAudio
import org.telegram.telegrambots.meta.api.methods.send.SendContact
import org.telegram.telegrambots.meta.api.methods.send.SendDice
import org.telegram.telegrambots.meta.api.methods.send.SendDocument
import org.telegram.telegrambots.meta.api.methods.send.SendGame
import org.telegram.telegrambots.meta.api.methods.send.SendLocation
import org.telegram.telegrambots.meta.api.methods.send.SendMessage
import org.telegram.telegrambots.meta.api.methods.send.SendPhoto
import org.telegram.telegrambots.meta.api.methods.send.SendSticker
import org.telegram.telegrambots.meta.api.methods.send.SendVenue
import org.telegram.telegrambots.meta.api.methods.send.SendVideo
import org.telegram.telegrambots.meta.api.methods.send.SendVideoNote
import org.telegram.telegrambots.meta.api.methods.send.SendVoice
import org.telegram.telegrambots.meta.api.methods.updatingmessages.EditMessageCaption
import org.telegram.telegrambots.meta.api.methods.updatingmessages.EditMessageLiveLocation
import org.telegram.telegrambots.meta.api.methods.updatingmessages.EditMessageMedia
import org.telegram.telegrambots.meta.api.methods.updatingmessages.EditMessageReplyMarkup
import org.telegram.telegrambots.meta.api.methods.updatingmessages.EditMessageText
import org.telegram.telegrambots.meta.api.objects.replykeyboard.InlineKeyboardMarkup
import org.telegram.telegrambots.meta.api.objects.replykeyboard.ReplyKeyboardMarkup
import org.telegram.telegrambots.meta.api.objects.replykeyboard.buttons.InlineKeyboardButton
import org.telegram.telegrambots.meta.api.objects.replykeyboard.buttons.KeyboardRow

/**
 * Attaches an inline keyboard built by [init] to this [SendMessage]
 */
inline fun SendMessage.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches a resized reply keyboard built by [init] to this [SendMessage]
 */
inline fun SendMessage.replyKeyboard(
    init: ReplyKeyboardMarkup.() -> Unit = {}
) = ReplyKeyboardMarkup().apply { resizeKeyboard = true }.apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [SendPhoto]
 */
inline fun SendPhoto.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches a resized reply keyboard built by [init] to this [SendPhoto]
 */
inline fun SendPhoto.replyKeyboard(
    init: ReplyKeyboardMarkup.() -> Unit = {}
) = ReplyKeyboardMarkup().apply { resizeKeyboard = true }.apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [SendAudio]
 */
inline fun SendAudio.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches a resized reply keyboard built by [init] to this [SendAudio]
 */
inline fun SendAudio.replyKeyboard(
    init: ReplyKeyboardMarkup.() -> Unit = {}
) = ReplyKeyboardMarkup().apply { resizeKeyboard = true }.apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [SendDocument]
 */
inline fun SendDocument.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches a resized reply keyboard built by [init] to this [SendDocument]
 */
inline fun SendDocument.replyKeyboard(
    init: ReplyKeyboardMarkup.() -> Unit = {}
) = ReplyKeyboardMarkup().apply { resizeKeyboard = true }.apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [SendVideo]
 */
inline fun SendVideo.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches a resized reply keyboard built by [init] to this [SendVideo]
 */
inline fun SendVideo.replyKeyboard(
    init: ReplyKeyboardMarkup.() -> Unit = {}
) = ReplyKeyboardMarkup().apply { resizeKeyboard = true }.apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [SendAnimation]
 */
inline fun SendAnimation.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches a resized reply keyboard built by [init] to this [SendAnimation]
 */
inline fun SendAnimation.replyKeyboard(
    init: ReplyKeyboardMarkup.() -> Unit = {}
) = ReplyKeyboardMarkup().apply { resizeKeyboard = true }.apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [SendVoice]
 */
inline fun SendVoice.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches a resized reply keyboard built by [init] to this [SendVoice]
 */
inline fun SendVoice.replyKeyboard(
    init: ReplyKeyboardMarkup.() -> Unit = {}
) = ReplyKeyboardMarkup().apply { resizeKeyboard = true }.apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [SendVideoNote]
 */
inline fun SendVideoNote.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches a resized reply keyboard built by [init] to this [SendVideoNote]
 */
inline fun SendVideoNote.replyKeyboard(
    init: ReplyKeyboardMarkup.() -> Unit = {}
) = ReplyKeyboardMarkup().apply { resizeKeyboard = true }.apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [SendLocation]
 */
inline fun SendLocation.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches a resized reply keyboard built by [init] to this [SendLocation]
 */
inline fun SendLocation.replyKeyboard(
    init: ReplyKeyboardMarkup.() -> Unit = {}
) = ReplyKeyboardMarkup().apply { resizeKeyboard = true }.apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [SendVenue]
 */
inline fun SendVenue.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches a resized reply keyboard built by [init] to this [SendVenue]
 */
inline fun SendVenue.replyKeyboard(
    init: ReplyKeyboardMarkup.() -> Unit = {}
) = ReplyKeyboardMarkup().apply { resizeKeyboard = true }.apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [SendContact]
 */
inline fun SendContact.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches a resized reply keyboard built by [init] to this [SendContact]
 */
inline fun SendContact.replyKeyboard(
    init: ReplyKeyboardMarkup.() -> Unit = {}
) = ReplyKeyboardMarkup().apply { resizeKeyboard = true }.apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [SendPoll]
 */
inline fun SendPoll.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches a resized reply keyboard built by [init] to this [SendPoll]
 */
inline fun SendPoll.replyKeyboard(
    init: ReplyKeyboardMarkup.() -> Unit = {}
) = ReplyKeyboardMarkup().apply { resizeKeyboard = true }.apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [SendDice]
 */
inline fun SendDice.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches a resized reply keyboard built by [init] to this [SendDice]
 */
inline fun SendDice.replyKeyboard(
    init: ReplyKeyboardMarkup.() -> Unit = {}
) = ReplyKeyboardMarkup().apply { resizeKeyboard = true }.apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [SendSticker]
 */
inline fun SendSticker.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches a resized reply keyboard built by [init] to this [SendSticker]
 */
inline fun SendSticker.replyKeyboard(
    init: ReplyKeyboardMarkup.() -> Unit = {}
) = ReplyKeyboardMarkup().apply { resizeKeyboard = true }.apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [EditMessageReplyMarkup]
 */
inline fun EditMessageReplyMarkup.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [SendGame]
 */
inline fun SendGame.inlineKeyboard(init: InlineKeyboardMarkup.() -> Unit = {}) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [EditMessageMedia]
 */
inline fun EditMessageMedia.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [EditMessageText]
 */
inline fun EditMessageText.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [EditMessageCaption]
 */
inline fun EditMessageCaption.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [EditMessageLiveLocation]
 */
inline fun EditMessageLiveLocation.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Attaches an inline keyboard built by [init] to this [StopMessageLiveLocation]
 */
inline fun StopMessageLiveLocation.inlineKeyboard(
    init: InlineKeyboardMarkup.() -> Unit = {}
) = InlineKeyboardMarkup().apply(init).let(this::setReplyMarkup)

/**
 * Convenience builder to add a row containing one button to an inline keyboard
 */
inline fun InlineKeyboardMarkup.singletonRow(
    init: InlineKeyboardButton.() -> Unit = {}
) = keyboard.add(listOf(InlineKeyboardButton().apply(init)))

/**
 * Convenience builder to add a row containing one or more buttons to an inline keyboard
 */
inline fun InlineKeyboardMarkup.row(
    init: MutableList<InlineKeyboardButton>.() -> Unit = {}
) = keyboard.add(ArrayList<InlineKeyboardButton>().apply(init))

/**
 * Convenience builder to add a button to a row in an inline keyboard
 */
inline fun MutableList<InlineKeyboardButton>.button(init: InlineKeyboardButton.() -> Unit = {}) =
    add(InlineKeyboardButton().apply(init))

/**
 * Convenience builder to add a row containing one or more buttons to a reply keyboard
 */
inline fun ReplyKeyboardMarkup.row(init: KeyboardRow.() -> Unit = {}) =
    keyboard.add(KeyboardRow().apply(init))

/**
 * Convenience builder to add a row containing one button to a reply keyboard
 */
fun ReplyKeyboardMarkup.singletonRow(button: String) = keyboard.add(KeyboardRow().apply { add(button) })

/**
 * Convenience builder to add a button to a row in a reply keyboard
 */
fun KeyboardRow.button(name: String) = add(name)
