/*
 * Builds request objects of the telegrambots library from plain arguments, with one top-level
 * function per API method, so callers can write sendMessage(text, chatId) instead of constructing
 * and populating the object by hand. Each function creates a new instance, passes its parameters
 * to the matching setters inside apply, and returns it. Nothing is sent or validated here, and no
 * state is shared between calls. Most functions also take a trailing init lambda with the request
 * as receiver. That lambda runs after the fixed setters, so optional fields are filled there and
 * any field set from a parameter can be overwritten. The returned object is then handed to
 * whatever executes requests.
 */
package dev.welleria.telegrambots.kotlin.methods

import org.telegram.telegrambots.meta.api.methods.ActionType
import org.telegram.telegrambots.meta.api.methods.AnswerCallbackQuery
import org.telegram.telegrambots.meta.api.methods.AnswerInlineQuery
import org.telegram.telegrambots.meta.api.methods.AnswerPreCheckoutQuery
import org.telegram.telegrambots.meta.api.methods.AnswerShippingQuery
import org.telegram.telegrambots.meta.api.methods.ForwardMessage
import org.telegram.telegrambots.meta.api.methods.GetFile
import org.telegram.telegrambots.meta.api.methods.GetMe
import org.telegram.telegrambots.meta.api.methods.GetUserProfilePhotos
import org.telegram.telegrambots.meta.api.methods.StopMessageLiveLocation
import org.telegram.telegrambots.meta.api.methods.games.GetGameHighScores
import org.telegram.telegrambots.meta.api.methods.games.SetGameScore
import org.telegram.telegrambots.meta.api.methods.groupadministration.DeleteChatPhoto
import org.telegram.telegrambots.meta.api.methods.groupadministration.ExportChatInviteLink
import org.telegram.telegrambots.meta.api.methods.groupadministration.GetChat
import org.telegram.telegrambots.meta.api.methods.groupadministration.GetChatAdministrators
import org.telegram.telegrambots.meta.api.methods.groupadministration.GetChatMember
import org.telegram.telegrambots.meta.api.methods.groupadministration.GetChatMembersCount
import org.telegram.telegrambots.meta.api.methods.groupadministration.KickChatMember
import org.telegram.telegrambots.meta.api.methods.groupadministration.LeaveChat
import org.telegram.telegrambots.meta.api.methods.groupadministration.PromoteChatMember
import org.telegram.telegrambots.meta.api.methods.groupadministration.RestrictChatMember
import org.telegram.telegrambots.meta.api.methods.groupadministration.SetChatDescription
import org.telegram.telegrambots.meta.api.methods.groupadministration.SetChatStickerSet
import org.telegram.telegrambots.meta.api.methods.groupadministration.SetChatTitle
import org.telegram.telegrambots.meta.api.methods.groupadministration.UnbanChatMember
import org.telegram.telegrambots.meta.api.methods.pinnedmessages.PinChatMessage
import org.telegram.telegrambots.meta.api.methods.pinnedmessages.UnpinChatMessage
import org.telegram.telegrambots.meta.api.methods.send.SendAnimation
import org.telegram.telegrambots.meta.api.methods.send.SendAudio
import org.telegram.telegrambots.meta.api.methods.send.SendChatAction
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
import org.telegram.telegrambots.meta.api.methods.stickers.DeleteStickerFromSet
import org.telegram.telegrambots.meta.api.methods.updatingmessages.DeleteMessage
import org.telegram.telegrambots.meta.api.methods.updatingmessages.EditMessageCaption
import org.telegram.telegrambots.meta.api.methods.updatingmessages.EditMessageLiveLocation
import org.telegram.telegrambots.meta.api.methods.updatingmessages.EditMessageMedia
import org.telegram.telegrambots.meta.api.methods.updatingmessages.EditMessageReplyMarkup
import org.telegram.telegrambots.meta.api.methods.updatingmessages.EditMessageText
import org.telegram.telegrambots.meta.api.objects.InputFile
import org.telegram.telegrambots.meta.api.objects.inlinequery.result.InlineQueryResult
import org.telegram.telegrambots.meta.api.objects.media.InputMedia

/**
 * Builders without an init lambda set only what their parameters name, so any further field has to
 * be set on the returned object. Because the parameter types are non-null, a Kotlin caller cannot
 * pass null for messageId or chatId.
 */
fun deleteMessage(messageId: Int, chatId: String): DeleteMessage = DeleteMessage().apply {
    this.setMessageId(messageId)
    this.setChatId(chatId)
}

/**
 * The action is the library's ActionType value rather than a free string, so only values that type
 * defines can be passed.
 */
fun sendChatAction(action: ActionType, chatId: String): SendChatAction = SendChatAction().apply {
    this.setAction(action)
    this.setChatId(chatId)
}

fun setChatStickerSet(stickerSetName: String, chatId: String): SetChatStickerSet = SetChatStickerSet().apply {
    this.setStickerSetName(stickerSetName)
    this.setChatId(chatId)
}

fun setChatTitle(title: String, chatId: String): SetChatTitle = SetChatTitle().apply {
    this.setTitle(title)
    this.setChatId(chatId)
}

fun unbanChatMember(userId: Int, chatId: String): UnbanChatMember = UnbanChatMember().apply {
    this.setUserId(userId)
    this.setChatId(chatId)
}

fun getChatMember(userId: Int, chatId: String): GetChatMember = GetChatMember().apply {
    this.setUserId(userId)
    this.setChatId(chatId)
}

fun unpinChatMessage(chatId: String): UnpinChatMessage = UnpinChatMessage().apply {
    this.setChatId(chatId)
}

/**
 * The id is stored as given, with no checks on length or format.
 */
fun getFile(fileId: String): GetFile = GetFile().apply {
    this.setFileId(fileId)
}

fun leaveChat(chatId: String): LeaveChat = LeaveChat().apply {
    this.setChatId(chatId)
}

fun getChatMembersCount(chatId: String): GetChatMembersCount = GetChatMembersCount().apply {
    this.setChatId(chatId)
}

fun getChatAdministrators(chatId: String): GetChatAdministrators = GetChatAdministrators().apply {
    this.setChatId(chatId)
}

fun getChat(chatId: String): GetChat = GetChat().apply {
    this.setChatId(chatId)
}

fun exportChatInviteLink(chatId: String): ExportChatInviteLink = ExportChatInviteLink().apply {
    this.setChatId(chatId)
}

/**
 * This is the only builder here that takes no chat id: the request carries just the sticker string
 * it receives.
 */
fun deleteStickerFromSet(sticker: String): DeleteStickerFromSet = DeleteStickerFromSet().apply {
    this.setSticker(sticker)
}

fun deleteChatPhoto(chatId: String): DeleteChatPhoto = DeleteChatPhoto().apply {
    this.setChatId(chatId)
}

/**
 * GetMe needs no fields, so the function only constructs the object, and each call yields a
 * separate instance.
 */
fun getMe(): GetMe = GetMe()

/**
 * userId and messageId are both Int, so swapping them in a positional call compiles silently;
 * named arguments avoid mixing them up.
 */
inline fun getGameHighScores(userId: Int, messageId: Int, chatId: String, init: GetGameHighScores.() -> Unit = {}): GetGameHighScores = GetGameHighScores().apply {
    this.setUserId(userId)
    this.setMessageId(messageId)
    this.setChatId(chatId)
    // init runs last, after the three setters, so a lambda that calls setChatId replaces the
    // chatId argument, while the default {} leaves the request unchanged. Both this function and
    // apply are inline, so the lambda is inlined at the call site, and a bare return inside it
    // returns from the caller's enclosing function.
    init(this)
}

/**
 * userId, score and messageId are all Int, so setGameScore(7, 100, 55, "chat") stores user 7,
 * score 100 and message 55, and a mistaken order such as (100, 7, 55, "chat") would still compile.
 */
inline fun setGameScore(userId: Int, score: Int, messageId: Int, chatId: String, init: SetGameScore.() -> Unit = {}): SetGameScore = SetGameScore().apply {
    this.setUserId(userId)
    this.setScore(score)
    this.setMessageId(messageId)
    this.setChatId(chatId)
    init(this)
}

/**
 * kickChatMember, promoteChatMember and restrictChatMember share one shape: the user and chat ids
 * are fixed, and every other field of the request is left to init.
 */
inline fun kickChatMember(userId: Int, chatId: String, init: KickChatMember.() -> Unit = {}): KickChatMember = KickChatMember().apply {
    this.setUserId(userId)
    this.setChatId(chatId)
    init(this)
}

inline fun promoteChatMember(userId: Int, chatId: String, init: PromoteChatMember.() -> Unit = {}): PromoteChatMember = PromoteChatMember().apply {
    this.setUserId(userId)
    this.setChatId(chatId)
    init(this)
}

inline fun restrictChatMember(userId: Int, chatId: String, init: RestrictChatMember.() -> Unit = {}): RestrictChatMember = RestrictChatMember().apply {
    this.setUserId(userId)
    this.setChatId(chatId)
    init(this)
}

/**
 * Only the chat id is a parameter, so with the default empty lambda the request carries no
 * description text; the text has to be set inside init.
 */
inline fun setChatDescription(chatId: String, init: SetChatDescription.() -> Unit = {}): SetChatDescription = SetChatDescription().apply {
    this.setChatId(chatId)
    init(this)
}

inline fun pinChatMessage(messageId: Int, chatId: String, init: PinChatMessage.() -> Unit = {}): PinChatMessage = PinChatMessage().apply {
    this.setMessageId(messageId)
    this.setChatId(chatId)
    init(this)
}

/**
 * The file-sending builders take an InputFile that the caller prepares beforehand, while captions,
 * reply markup and similar options go in init.
 */
inline fun sendAnimation(animation: InputFile, chatId: String, init: SendAnimation.() -> Unit = {}): SendAnimation = SendAnimation().apply {
    this.setAnimation(animation)
    this.setChatId(chatId)
    init(this)
}

inline fun sendAudio(audio: InputFile, chatId: String, init: SendAudio.() -> Unit = {}): SendAudio = SendAudio().apply {
    this.setAudio(audio)
    this.setChatId(chatId)
    init(this)
}

inline fun sendContact(firstName: String, phoneNumber: String, chatId: String, init: SendContact.() -> Unit = {}): SendContact = SendContact().apply {
    this.setFirstName(firstName)
    this.setPhoneNumber(phoneNumber)
    this.setChatId(chatId)
    init(this)
}

inline fun sendDocument(document: InputFile, chatId: String, init: SendDocument.() -> Unit = {}): SendDocument = SendDocument().apply {
    this.setDocument(document)
    this.setChatId(chatId)
    init(this)
}

inline fun sendGame(gameShortName: String, chatId: String, init: SendGame.() -> Unit = {}): SendGame = SendGame().apply {
    this.setGameShortName(gameShortName)
    this.setChatId(chatId)
    init(this)
}

/**
 * The coordinates are Float, so a Double such as 52.52 must be converted by the caller
 * (52.52.toFloat()) before the call.
 */
inline fun sendLocation(latitude: Float, longitude: Float, chatId: String, init: SendLocation.() -> Unit = {}): SendLocation = SendLocation().apply {
    this.setLatitude(latitude)
    this.setLongitude(longitude)
    this.setChatId(chatId)
    init(this)
}

/**
 * The list goes straight to setMedia with no check on its size or contents, so limits on how many
 * items a group may hold are not enforced here.
 */
inline fun sendMediaGroup(media: List<InputMedia<*>>, chatId: String, init: SendMediaGroup.() -> Unit = {}): SendMediaGroup = SendMediaGroup().apply {
    this.setMedia(media)
    this.setChatId(chatId)
    init(this)
}

/**
 * For example, sendMessage("hi", "chat") { setText("bye") } yields the text "bye", because init
 * runs after setText("hi").
 */
inline fun sendMessage(text: String, chatId: String, init: SendMessage.() -> Unit = {}): SendMessage = SendMessage().apply {
    this.setText(text)
    this.setChatId(chatId)
    init(this)
}

inline fun sendPhoto(photo: InputFile, chatId: String, init: SendPhoto.() -> Unit = {}): SendPhoto = SendPhoto().apply {
    this.setPhoto(photo)
    this.setChatId(chatId)
    init(this)
}

inline fun sendSticker(sticker: InputFile, chatId: String, init: SendSticker.() -> Unit = {}): SendSticker = SendSticker().apply {
    this.setSticker(sticker)
    this.setChatId(chatId)
    init(this)
}

/**
 * title, address and chatId are all String, so in this five-argument call named arguments keep
 * them from being swapped without a compile error.
 */
inline fun sendVenue(latitude: Float, longitude: Float, title: String, address: String, chatId: String, init: SendVenue.() -> Unit = {}): SendVenue = SendVenue().apply {
    this.setLatitude(latitude)
    this.setLongitude(longitude)
    this.setTitle(title)
    this.setAddress(address)
    this.setChatId(chatId)
    init(this)
}

inline fun sendVideo(video: InputFile, chatId: String, init: SendVideo.() -> Unit = {}): SendVideo = SendVideo().apply {
    this.setVideo(video)
    this.setChatId(chatId)
    init(this)
}

inline fun sendVideoNote(videoNote: InputFile, chatId: String, init: SendVideoNote.() -> Unit = {}): SendVideoNote = SendVideoNote().apply {
    this.setVideoNote(videoNote)
    this.setChatId(chatId)
    init(this)
}

inline fun sendVoice(voice: InputFile, chatId: String, init: SendVoice.() -> Unit = {}): SendVoice = SendVoice().apply {
    this.setVoice(voice)
    this.setChatId(chatId)
    init(this)
}

inline fun editMessageCaption(messageId: Int, chatId: String, init: EditMessageCaption.() -> Unit = {}): EditMessageCaption = EditMessageCaption().apply {
    this.setMessageId(messageId)
    this.setChatId(chatId)
    init(this)
}

/**
 * The parameter order differs from sendLocation: the message and chat ids come first and the
 * coordinates follow, so a call copied positionally from sendLocation will not compile.
 */
inline fun editMessageLiveLocation(messageId: Int, chatId: String, latitude: Float, longitude: Float, init: EditMessageLiveLocation.() -> Unit = {}): EditMessageLiveLocation = EditMessageLiveLocation().apply {
    this.setMessageId(messageId)
    this.setChatId(chatId)
    this.setLatitude(latitude)
    this.setLongitude(longitude)
    init(this)
}

/**
 * The star projection accepts any InputMedia subtype, and exactly one item is set, unlike the list
 * taken by sendMediaGroup.
 */
inline fun editMessageMedia(messageId: Int, chatId: String, media: InputMedia<*>, init: EditMessageMedia.() -> Unit = {}): EditMessageMedia = EditMessageMedia().apply {
    this.setMessageId(messageId)
    this.setChatId(chatId)
    this.setMedia(media)
    init(this)
}

inline fun editMessageReplyMarkup(messageId: Int, chatId: String, init: EditMessageReplyMarkup.() -> Unit = {}): EditMessageReplyMarkup = EditMessageReplyMarkup().apply {
    this.setMessageId(messageId)
    this.setChatId(chatId)
    init(this)
}

/**
 * Here the text comes after the ids, the reverse of sendMessage, where the text is the first
 * argument.
 */
inline fun editMessageText(messageId: Int, chatId: String, text: String, init: EditMessageText.() -> Unit = {}): EditMessageText = EditMessageText().apply {
    this.setMessageId(messageId)
    this.setChatId(chatId)
    this.setText(text)
    init(this)
}

/**
 * This builder and the other three answer builders are keyed by a query id string rather than by a
 * chat id; everything else in the answer goes through init.
 */
inline fun answerCallbackQuery(callbackQueryId: String, init: AnswerCallbackQuery.() -> Unit = {}): AnswerCallbackQuery = AnswerCallbackQuery().apply {
    this.setCallbackQueryId(callbackQueryId)
    init(this)
}

/**
 * The results list is required, even though it may be empty, and it is set before init, so init
 * can replace it with another list.
 */
inline fun answerInlineQuery(inlineQueryId: String, results: List<InlineQueryResult>, init: AnswerInlineQuery.() -> Unit = {}): AnswerInlineQuery = AnswerInlineQuery().apply {
    this.setInlineQueryId(inlineQueryId)
    this.setResults(results)
    init(this)
}

/**
 * ok is a required parameter, so the flag is always set. Any further field that the answer needs
 * is then supplied through init.
 */
inline fun answerPreCheckoutQuery(preCheckoutQueryId: String, ok: Boolean, init: AnswerPreCheckoutQuery.() -> Unit = {}): AnswerPreCheckoutQuery = AnswerPreCheckoutQuery().apply {
    this.setPreCheckoutQueryId(preCheckoutQueryId)
    this.setOk(ok)
    init(this)
}

/**
 * This has the same shape as answerPreCheckoutQuery: a query id and a required ok flag, with
 * everything else in init.
 */
inline fun answerShippingQuery(shippingQueryId: String, ok: Boolean, init: AnswerShippingQuery.() -> Unit = {}): AnswerShippingQuery = AnswerShippingQuery().apply {
    this.setShippingQueryId(shippingQueryId)
    this.setOk(ok)
    init(this)
}

/**
 * fromChatId and chatId are both String, so swapping them in a positional call compiles silently
 * and reverses which chat is the source and which is the target.
 */
inline fun forwardMessage(messageId: Int, fromChatId: String, chatId: String, init: ForwardMessage.() -> Unit = {}): ForwardMessage = ForwardMessage().apply {
    this.setMessageId(messageId)
    this.setFromChatId(fromChatId)
    this.setChatId(chatId)
    init(this)
}

/**
 * Only the message and chat ids are fixed here, and anything else in the request goes through
 * init.
 */
inline fun stopMessageLiveLocation(messageId: Int, chatId: String, init: StopMessageLiveLocation.() -> Unit = {}): StopMessageLiveLocation = StopMessageLiveLocation().apply {
    this.setMessageId(messageId)
    this.setChatId(chatId)
    init(this)
}

/**
 * This is the only builder keyed by the user id alone, and any further field of the request is set
 * through init.
 */
inline fun getUserProfilePhotos(userId: Int, init: GetUserProfilePhotos.() -> Unit = {}): GetUserProfilePhotos = GetUserProfilePhotos().apply {
    this.setUserId(userId)
    init(this)
}
