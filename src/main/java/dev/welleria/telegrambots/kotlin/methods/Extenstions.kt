/*
 * Builds Telegram Bot API request objects from objects a bot has received (Message, User, Chat and
 * the query types), and sends built requests through an AbsSender. Each builder creates a fresh
 * request and copies the receiver's message id, chat id, user id or query id into it, along with
 * the required arguments. It then runs the caller's optional init block, so the block sees those
 * fields already set and can overwrite them. Builders send nothing themselves; the result goes to
 * one of the executeUsing extensions, which hand it to AbsSender.execute and return its typed
 * result. Message.delete and the short Chat functions instead pass the receiver's ids straight to
 * deleteMessage, sendChatAction and similar functions.
 */
package dev.welleria.telegrambots.kotlin.methods

import java.io.Serializable

import org.telegram.telegrambots.meta.api.methods.ActionType
import org.telegram.telegrambots.meta.api.methods.AnswerCallbackQuery
import org.telegram.telegrambots.meta.api.methods.AnswerInlineQuery
import org.telegram.telegrambots.meta.api.methods.AnswerPreCheckoutQuery
import org.telegram.telegrambots.meta.api.methods.AnswerShippingQuery
import org.telegram.telegrambots.meta.api.methods.BotApiMethod
import org.telegram.telegrambots.meta.api.methods.ForwardMessage
import org.telegram.telegrambots.meta.api.methods.GetUserProfilePhotos
import org.telegram.telegrambots.meta.api.methods.StopMessageLiveLocation
import org.telegram.telegrambots.meta.api.methods.groupadministration.KickChatMember
import org.telegram.telegrambots.meta.api.methods.groupadministration.PromoteChatMember
import org.telegram.telegrambots.meta.api.methods.groupadministration.RestrictChatMember
import org.telegram.telegrambots.meta.api.methods.groupadministration.SetChatDescription
import org.telegram.telegrambots.meta.api.methods.groupadministration.SetChatPhoto
import org.telegram.telegrambots.meta.api.methods.pinnedmessages.PinChatMessage
import org.telegram.telegrambots.meta.api.methods.send.SendAnimation
import org.telegram.telegrambots.meta.api.methods.send.SendAudio
import org.telegram.telegrambots.meta.api.methods.send.SendContact
import org.telegram.telegrambots.meta.api.methods.send.SendDocument
import org.telegram.telegrambots.meta.api.methods.send.SendGame
import org.telegram.telegrambots.meta.api.methods.send.SendLocation
import org.telegram.telegrambots.meta.api.methods.send.SendMediaGroup
import org.telegram.telegrambots.meta.api.methods.send.SendMessage
import org.telegram.telegrambots.meta.api.methods.send.SendPhoto
import org.telegram.telegrambots.meta.api.methods.send.SendSticker
import org.telegram.telegrambots.meta.api.methods.send.SendVenue
import org.telegram.telegrambots.meta.api.methods.send.SendVideo
import org.telegram.telegrambots.meta.api.methods.send.SendVideoNote
import org.telegram.telegrambots.meta.api.methods.send.SendVoice
import org.telegram.telegrambots.meta.api.methods.stickers.AddStickerToSet
import org.telegram.telegrambots.meta.api.methods.stickers.CreateNewStickerSet
import org.telegram.telegrambots.meta.api.methods.stickers.UploadStickerFile
import org.telegram.telegrambots.meta.api.methods.updatingmessages.EditMessageCaption
import org.telegram.telegrambots.meta.api.methods.updatingmessages.EditMessageLiveLocation
import org.telegram.telegrambots.meta.api.methods.updatingmessages.EditMessageMedia
import org.telegram.telegrambots.meta.api.methods.updatingmessages.EditMessageReplyMarkup
import org.telegram.telegrambots.meta.api.methods.updatingmessages.EditMessageText
import org.telegram.telegrambots.meta.api.objects.CallbackQuery
import org.telegram.telegrambots.meta.api.objects.Chat
import org.telegram.telegrambots.meta.api.objects.File
import org.telegram.telegrambots.meta.api.objects.InputFile
import org.telegram.telegrambots.meta.api.objects.Message
import org.telegram.telegrambots.meta.api.objects.User
import org.telegram.telegrambots.meta.api.objects.inlinequery.InlineQuery
import org.telegram.telegrambots.meta.api.objects.inlinequery.result.InlineQueryResult
import org.telegram.telegrambots.meta.api.objects.media.InputMedia
import org.telegram.telegrambots.meta.api.objects.payments.PreCheckoutQuery
import org.telegram.telegrambots.meta.api.objects.payments.ShippingQuery
import org.telegram.telegrambots.meta.bots.AbsSender

/**
 * Inside apply, the bare this and bare property names refer to the new EditMessageCaption, so the
 * labelled this@editCaption is what reaches the Message. Without the label, the line would assign
 * the request's own unset messageId to itself. The numeric chat id becomes its decimal string,
 * e.g. -100500 becomes "-100500". init runs last, so anything it sets, including messageId or
 * chatId, wins over the copied values.
 */
inline fun Message.editCaption(init: EditMessageCaption.() -> Unit = {}) = EditMessageCaption().apply {
    messageId = this@editCaption.messageId
    chatId = this@editCaption.chatId.toString()
    init()
}

/**
 * Same order as editCaption: the ids come from the Message first, then init runs, and init is
 * where any new markup has to be supplied because this builder takes none.
 */
inline fun Message.editReplyMarkup(init: EditMessageReplyMarkup.() -> Unit = {}) = EditMessageReplyMarkup().apply {
    messageId = this@editReplyMarkup.messageId
    chatId = this@editReplyMarkup.chatId.toString()
    init()
}

/**
 * The parameters share names with the request's properties and shadow them inside apply, so
 * this.latitude is needed to write to the request; a bare latitude = latitude would name the
 * read-only parameter and not compile.
 */
inline fun Message.editLiveLocation(latitude: Float, longitude: Float, init: EditMessageLiveLocation.() -> Unit = {})
        = EditMessageLiveLocation().apply {
    messageId = this@editLiveLocation.messageId
    chatId = this@editLiveLocation.chatId.toString()
    this.latitude = latitude
    this.longitude = longitude
    init()
}

/**
 * The star projection lets any InputMedia subtype be passed; it is set before init, so init can
 * still replace it.
 */
inline fun Message.editMedia(media: InputMedia<*>, init: EditMessageMedia.() -> Unit = {}) = EditMessageMedia().apply {
    messageId = this@editMedia.messageId
    chatId = this@editMedia.chatId.toString()
    this.media = media
    init()
}

/**
 * The text is a required argument and is set before init, so init can still overwrite it.
 */
inline fun Message.editText(text: String, init: EditMessageText.() -> Unit = {}) = EditMessageText().apply {
    messageId = this@editText.messageId
    chatId = this@editText.chatId.toString()
    this.text = text
    init()
}

inline fun Message.forwardTo(chatId: String, init: ForwardMessage.() -> Unit = {}) = ForwardMessage().apply {
    messageId = this@forwardTo.messageId
    fromChatId = this@forwardTo.chatId.toString()
    this.chatId = chatId
    init()
}

/**
 * Uses the same message id and chat id pair as the edit builders, with nothing else filled before
 * init.
 */
inline fun Message.stopLiveLocation(init: StopMessageLiveLocation.() -> Unit = {}) = StopMessageLiveLocation().apply {
    messageId = this@stopLiveLocation.messageId
    chatId = this@stopLiveLocation.chatId.toString()
    init()
}

/**
 * Unlike the builders above, this is not inline and takes no init block. It passes the message id
 * first and the chat id as a decimal string second to deleteMessage, and returns whatever that
 * returns.
 */
fun Message.delete() = deleteMessage(messageId, chatId.toString())

/**
 * Only the user id is filled; every other setting of the request comes from init.
 */
inline fun User.getProfilePhotos(init: GetUserProfilePhotos.() -> Unit = {}) = GetUserProfilePhotos().apply {
    userId = this@getProfilePhotos.id
    init()
}

/**
 * Each User send builder uses the user's id, as a decimal string, as the chat id; e.g. id 42 gives
 * chatId "42". The required content is set first and chatId second, both before init.
 */
inline fun User.sendAnimation(animation: InputFile, init: SendAnimation.() -> Unit = {}) = SendAnimation().apply {
    this.animation = animation
    chatId = this@sendAnimation.id.toString()
    init()
}

inline fun User.sendAudio(audio: InputFile, init: SendAudio.() -> Unit = {}) = SendAudio().apply {
    this.audio = audio
    chatId = this@sendAudio.id.toString()
    init()
}

/**
 * Both contact fields are required arguments; everything else is left to init.
 */
inline fun User.sendContact(firstName: String, phoneNumber: String, init: SendContact.() -> Unit = {}) = SendContact().apply {
    this.firstName = firstName
    this.phoneNumber = phoneNumber
    chatId = this@sendContact.id.toString()
    init()
}

inline fun User.sendDocument(document: InputFile, init: SendDocument.() -> Unit = {}) = SendDocument().apply {
    this.document = document
    chatId = this@sendDocument.id.toString()
    init()
}

inline fun User.sendGame(gameShortName: String, init: SendGame.() -> Unit = {}) = SendGame().apply {
    this.gameShortName = gameShortName
    chatId = this@sendGame.id.toString()
    init()
}

/**
 * The Float coordinates are written through this.latitude and this.longitude because the
 * parameters shadow the request's properties.
 */
inline fun User.sendLocation(latitude: Float, longitude: Float, init: SendLocation.() -> Unit = {}) = SendLocation().apply {
    this.latitude = latitude
    this.longitude = longitude
    chatId = this@sendLocation.id.toString()
    init()
}

/**
 * The list is assigned as given; its size and contents are not checked here.
 */
inline fun User.sendMediaGroup(media: List<InputMedia<*>>, init: SendMediaGroup.() -> Unit = {}) = SendMediaGroup().apply {
    this.media = media
    chatId = this@sendMediaGroup.id.toString()
    init()
}

inline fun User.sendMessage(text: String, init: SendMessage.() -> Unit = {}) = SendMessage().apply {
    this.text = text
    chatId = this@sendMessage.id.toString()
    init()
}

inline fun User.sendPhoto(photo: InputFile, init: SendPhoto.() -> Unit = {}) = SendPhoto().apply {
    this.photo = photo
    chatId = this@sendPhoto.id.toString()
    init()
}

inline fun User.sendSticker(sticker: InputFile, init: SendSticker.() -> Unit = {}) = SendSticker().apply {
    this.sticker = sticker
    chatId = this@sendSticker.id.toString()
    init()
}

/**
 * Four required arguments, each qualified with this for the same shadowing reason as in
 * sendLocation.
 */
inline fun User.sendVenue(latitude: Float, longitude: Float, title: String, address: String, init: SendVenue.() -> Unit = {})
        = SendVenue().apply {
    this.latitude = latitude
    this.longitude = longitude
    this.title = title
    this.address = address
    chatId = this@sendVenue.id.toString()
    init()
}

inline fun User.sendVideo(video: InputFile, init: SendVideo.() -> Unit = {}) = SendVideo().apply {
    this.video = video
    chatId = this@sendVideo.id.toString()
    init()
}

inline fun User.sendVideoNote(videoNote: InputFile, init: SendVideoNote.() -> Unit = {}) = SendVideoNote().apply {
    this.videoNote = videoNote
    chatId = this@sendVideoNote.id.toString()
    init()
}

inline fun User.sendVoice(voice: InputFile, init: SendVoice.() -> Unit = {}) = SendVoice().apply {
    this.voice = voice
    chatId = this@sendVoice.id.toString()
    init()
}

/**
 * The query id is already a String and is assigned without conversion; all answer options are left
 * to init.
 */
inline fun CallbackQuery.answer(init: AnswerCallbackQuery.() -> Unit = {}) = AnswerCallbackQuery().apply {
    callbackQueryId = this@answer.id
    init()
}

/**
 * The results are assigned as given, so an empty list reaches the request unchanged.
 */
inline fun InlineQuery.answer(results: List<InlineQueryResult>, init: AnswerInlineQuery.() -> Unit = {}) = AnswerInlineQuery().apply {
    this.inlineQueryId = this@answer.id
    this.results = results
    init()
}

/**
 * ok is a required argument and is set before init, keyed by this pre-checkout query's id.
 */
inline fun PreCheckoutQuery.answer(ok: Boolean, init: AnswerPreCheckoutQuery.() -> Unit = {}) = AnswerPreCheckoutQuery().apply {
    this.preCheckoutQueryId = this@answer.id
    this.ok = ok
    init()
}

/**
 * Same shape as the pre-checkout answer, but keyed by the shipping query id.
 */
inline fun ShippingQuery.answer(ok: Boolean, init: AnswerShippingQuery.() -> Unit = {}) = AnswerShippingQuery().apply {
    this.shippingQueryId = this@answer.id
    this.ok = ok
    init()
}

/**
 * The short Chat functions pass the chat id as a decimal string as their last argument and return
 * whatever the called function returns; none of them takes an init block.
 */
fun Chat.sendAction(action: ActionType) = sendChatAction(action, id.toString())

fun Chat.setStickerSet(stickerSetName: String) = setChatStickerSet(stickerSetName, id.toString())

fun Chat.setTitle(title: String) = setChatTitle(title, id.toString())

/**
 * The user id comes first and the chat id second, the same argument order getMember uses.
 */
fun Chat.unbanMember(userId: Int) = unbanChatMember(userId, id.toString())

fun Chat.getMember(userId: Int) = getChatMember(userId, id.toString())

fun Chat.unpinMessage() = unpinChatMessage(id.toString())

fun Chat.leave() = leaveChat(id.toString())

fun Chat.getMembersCount() = getChatMembersCount(id.toString())

fun Chat.getAdministrators() = getChatAdministrators(id.toString())

fun Chat.exportInviteLink() = exportChatInviteLink(id.toString())

fun Chat.deletePhoto() = deleteChatPhoto(id.toString())

/**
 * The chat member builders set the user from the argument and the chat from this Chat, then run
 * init.
 */
inline fun Chat.kickMember(userId: Int, init: KickChatMember.() -> Unit = {}) = KickChatMember().apply {
    this.userId = userId
    chatId = this@kickMember.id.toString()
    init()
}

inline fun Chat.promoteMember(userId: Int, init: PromoteChatMember.() -> Unit = {}) = PromoteChatMember().apply {
    this.userId = userId
    chatId = this@promoteMember.id.toString()
    init()
}

inline fun Chat.restrictMember(userId: Int, init: RestrictChatMember.() -> Unit = {}) = RestrictChatMember().apply {
    this.userId = userId
    chatId = this@restrictMember.id.toString()
    init()
}

/**
 * Only chatId is filled, so the description itself must be set in init.
 */
inline fun Chat.setDescription(init: SetChatDescription.() -> Unit = {}) = SetChatDescription().apply {
    chatId = this@setDescription.id.toString()
    init()
}

/**
 * The message id is a plain argument rather than taken from a Message, so the caller must pass one
 * that belongs to this chat.
 */
inline fun Chat.pinMessage(messageId: Int, init: PinChatMessage.() -> Unit = {}) = PinChatMessage().apply {
    this.messageId = messageId
    chatId = this@pinMessage.id.toString()
    init()
}

/**
 * The Chat send builders mirror the User ones above and differ only in taking the chat id from
 * Chat.id.
 */
inline fun Chat.sendAnimation(animation: InputFile, init: SendAnimation.() -> Unit = {}) = SendAnimation().apply {
    this.animation = animation
    chatId = this@sendAnimation.id.toString()
    init()
}

inline fun Chat.sendAudio(audio: InputFile, init: SendAudio.() -> Unit = {}) = SendAudio().apply {
    this.audio = audio
    chatId = this@sendAudio.id.toString()
    init()
}

inline fun Chat.sendContact(firstName: String, phoneNumber: String, init: SendContact.() -> Unit = {}) = SendContact().apply {
    this.firstName = firstName
    this.phoneNumber = phoneNumber
    chatId = this@sendContact.id.toString()
    init()
}

inline fun Chat.sendDocument(document: InputFile, init: SendDocument.() -> Unit = {}) = SendDocument().apply {
    this.document = document
    chatId = this@sendDocument.id.toString()
    init()
}

inline fun Chat.sendGame(gameShortName: String, init: SendGame.() -> Unit = {}) = SendGame().apply {
    this.gameShortName = gameShortName
    chatId = this@sendGame.id.toString()
    init()
}

inline fun Chat.sendLocation(latitude: Float, longitude: Float, init: SendLocation.() -> Unit = {}) = SendLocation().apply {
    this.latitude = latitude
    this.longitude = longitude
    chatId = this@sendLocation.id.toString()
    init()
}

inline fun Chat.sendMediaGroup(media: List<InputMedia<*>>, init: SendMediaGroup.() -> Unit = {}) = SendMediaGroup().apply {
    this.media = media
    chatId = this@sendMediaGroup.id.toString()
    init()
}

inline fun Chat.sendMessage(text: String, init: SendMessage.() -> Unit = {}) = SendMessage().apply {
    this.text = text
    chatId = this@sendMessage.id.toString()
    init()
}

inline fun Chat.sendPhoto(photo: InputFile, init: SendPhoto.() -> Unit = {}) = SendPhoto().apply {
    this.photo = photo
    chatId = this@sendPhoto.id.toString()
    init()
}

inline fun Chat.sendSticker(sticker: InputFile, init: SendSticker.() -> Unit = {}) = SendSticker().apply {
    this.sticker = sticker
    chatId = this@sendSticker.id.toString()
    init()
}

inline fun Chat.sendVenue(latitude: Float, longitude: Float, title: String, address: String, init: SendVenue.() -> Unit = {})
        = SendVenue().apply {
    this.latitude = latitude
    this.longitude = longitude
    this.title = title
    this.address = address
    chatId = this@sendVenue.id.toString()
    init()
}

inline fun Chat.sendVideo(video: InputFile, init: SendVideo.() -> Unit = {}) = SendVideo().apply {
    this.video = video
    chatId = this@sendVideo.id.toString()
    init()
}

inline fun Chat.sendVideoNote(videoNote: InputFile, init: SendVideoNote.() -> Unit = {}) = SendVideoNote().apply {
    this.videoNote = videoNote
    chatId = this@sendVideoNote.id.toString()
    init()
}

inline fun Chat.sendVoice(voice: InputFile, init: SendVoice.() -> Unit = {}) = SendVoice().apply {
    this.voice = voice
    chatId = this@sendVoice.id.toString()
    init()
}

/**
 * The generic overload covers any BotApiMethod. The compiler infers T from the method's type
 * argument, so the call returns the same result type that AbsSender.execute gives for that method.
 */
fun <T : Serializable, Method : BotApiMethod<T>> Method.executeUsing(sender: AbsSender): T = sender.execute(this)

/**
 * These request types get their own overloads, each returning the result type of the matching
 * AbsSender.execute overload as declared here.
 */
fun SendDocument.executeUsing(sender: AbsSender): Message = sender.execute(this)

fun SendPhoto.executeUsing(sender: AbsSender): Message = sender.execute(this)

fun SendVideo.executeUsing(sender: AbsSender): Message = sender.execute(this)

fun SendVideoNote.executeUsing(sender: AbsSender): Message = sender.execute(this)

fun SendSticker.executeUsing(sender: AbsSender): Message = sender.execute(this)

fun SendAudio.executeUsing(sender: AbsSender): Message = sender.execute(this)

fun SendVoice.executeUsing(sender: AbsSender): Message = sender.execute(this)

fun SendAnimation.executeUsing(sender: AbsSender): Message = sender.execute(this)

/**
 * A media group yields a List<Message> rather than a single Message.
 */
fun SendMediaGroup.executeUsing(sender: AbsSender): List<Message> = sender.execute(this)

/**
 * Group photo and sticker set changes report only a Boolean, not the changed object.
 */
fun SetChatPhoto.executeUsing(sender: AbsSender): Boolean = sender.execute(this)

fun AddStickerToSet.executeUsing(sender: AbsSender): Boolean = sender.execute(this)

fun CreateNewStickerSet.executeUsing(sender: AbsSender): Boolean = sender.execute(this)

/**
 * Returns the File that execute produces for the uploaded sticker, not a Message.
 */
fun UploadStickerFile.executeUsing(sender: AbsSender): File = sender.execute(this)

/**
 * The edited Message, or true for an inline message, as the AbsSender overload returns it.
 */
fun EditMessageMedia.executeUsing(sender: AbsSender): Serializable = sender.execute(this)
