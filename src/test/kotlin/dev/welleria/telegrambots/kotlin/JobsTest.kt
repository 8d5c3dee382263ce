/*
 * Runs the send, edit, forward, delete, chat administration, query answering, game, look-up and
 * upload builders against the server behind StandInTest's bot, and checks each returned object.
 * Most cases send the same request two ways: through a top-level builder that takes explicit ids,
 * and through an extension on a received User, Chat, Message or query. Both ways are expected to
 * give equal results. Uploads come from file(n) and stream(n), and the assertions expect each
 * reported file size to equal n, which is how each reply is matched back to its upload.
 */
package dev.welleria.telegrambots.kotlin

import dev.welleria.telegrambots.kotlin.methods.*
import dev.welleria.telegrambots.kotlin.objects.inlineKeyboard
import dev.welleria.telegrambots.kotlin.objects.singletonRow
import dev.welleria.telegrambots.kotlin.objects.toInputFile
import dev.welleria.telegrambots.kotlin.objects.toInputMedia
import com.fasterxml.jackson.databind.ObjectMapper
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.telegram.telegrambots.meta.api.methods.ActionType
import org.telegram.telegrambots.meta.api.methods.groupadministration.SetChatPhoto
import org.telegram.telegrambots.meta.api.methods.stickers.AddStickerToSet
import org.telegram.telegrambots.meta.api.methods.stickers.CreateNewStickerSet
import org.telegram.telegrambots.meta.api.methods.stickers.UploadStickerFile
import org.telegram.telegrambots.meta.api.objects.CallbackQuery
import org.telegram.telegrambots.meta.api.objects.ChatPermissions
import org.telegram.telegrambots.meta.api.objects.Message
import org.telegram.telegrambots.meta.api.objects.User
import org.telegram.telegrambots.meta.api.objects.inlinequery.InlineQuery
import org.telegram.telegrambots.meta.api.objects.media.InputMedia
import org.telegram.telegrambots.meta.api.objects.media.InputMediaPhoto
import org.telegram.telegrambots.meta.api.objects.media.InputMediaVideo
import org.telegram.telegrambots.meta.api.objects.payments.PreCheckoutQuery
import org.telegram.telegrambots.meta.api.objects.payments.ShippingQuery

class JobsTest : StandInTest() {

    @Test
    fun `send to a chat by its id`() {
        // Chat ids are passed as strings, and the replies report them as the Long -100.
        val chat = "-100"
        // Twelve single sends plus the two messages the media group returns make fourteen
        // messages.
        val sent = listOf(
            sendMessage("hi", chat).executeUsing(bot), sendPhoto(file(1).toInputFile("p.png"), chat).executeUsing(bot),
            sendAudio(file(2).toInputFile("a.mp3"), chat).executeUsing(bot), sendDocument(file(3).toInputFile("d.txt"), chat).executeUsing(bot),
            sendVideo(file(4).toInputFile("v.mp4"), chat).executeUsing(bot), sendVideoNote(file(5).toInputFile("n.mp4"), chat).executeUsing(bot),
            sendVoice(file(6).toInputFile("o.ogg"), chat).executeUsing(bot), sendAnimation(file(7).toInputFile("g.gif"), chat).executeUsing(bot),
            sendSticker(file(8).toInputFile("s.webp"), chat).executeUsing(bot), sendLocation(52.5f, 13.4f, chat).executeUsing(bot),
            sendVenue(1.5f, 2.5f, "Hall", "Main St 1", chat).executeUsing(bot),
            sendContact("Ann", "+100200", chat) { lastName = "Lee" }.executeUsing(bot)) +
            sendMediaGroup(listOf(file(9).toInputMedia<InputMediaPhoto>("x.png"), file(10).toInputMedia<InputMediaPhoto>("y.png")), chat)
                .executeUsing(bot)
        // Built in send order: the text, sizes 1 to 8, the location, venue and contact, then the
        // two group sizes 9 and 10, giving 1 + 8 + 5 = 14 entries.
        val expected = listOf(listOf("hi")) + (1..8).map { listOf(it) } +
            listOf(listOf(52.5f, 13.4f), listOf("Hall", "Main St 1", 1.5f, 2.5f), listOf("Ann", "+100200"), listOf(9), listOf(10))
        assertEquals(expected, sent.map(::content))
        assertEquals(List(14) { -100L }, sent.map { it.chatId })
        // Both group messages must share one mediaGroupId, so distinct leaves a single value.
        assertEquals(1, sent.takeLast(2).map { it.mediaGroupId }.distinct().size)
        // sendChatAction returns a Boolean rather than a Message.
        assertTrue(sendChatAction(ActionType.TYPING, chat).executeUsing(bot))
    }

    @Test
    fun `send to the user or chat a bot received`() {
        val user = received<User>("""{"id":7,"first_name":"Ann","is_bot":false}""")
        // The chat is taken from a reply to chat -200, so the Chat extension sends below read
        // their target from that object.
        val chat = sendMessage("start", "-200").executeUsing(bot).chat
        // Thirteen sends plus a two-item media group give fifteen messages per target, hence
        // List(15) below.
        val toUser = listOf(
            user.sendMessage("a").executeUsing(bot), user.sendPhoto(stream(1).toInputFile("p")).executeUsing(bot),
            user.sendAudio(stream(2).toInputFile("a")).executeUsing(bot), user.sendDocument(stream(3).toInputFile("d")).executeUsing(bot),
            user.sendVideo(stream(4).toInputFile("v")).executeUsing(bot), user.sendVideoNote(stream(5).toInputFile("n")).executeUsing(bot),
            user.sendVoice(stream(6).toInputFile("o")).executeUsing(bot), user.sendAnimation(stream(7).toInputFile("g")).executeUsing(bot),
            user.sendSticker(stream(8).toInputFile("s")).executeUsing(bot), user.sendLocation(1f, 2f).executeUsing(bot),
            user.sendVenue(3f, 4f, "t", "a").executeUsing(bot), user.sendContact("Bo", "+1").executeUsing(bot),
            user.sendGame("g").executeUsing(bot)) +
            user.sendMediaGroup(listOf(file(9).toInputMedia<InputMediaPhoto>("1"), file(10).toInputMedia<InputMediaPhoto>("2"))).executeUsing(bot)
        val toChat = listOf(
            chat.sendMessage("a").executeUsing(bot), chat.sendPhoto(stream(1).toInputFile("p")).executeUsing(bot),
            chat.sendAudio(stream(2).toInputFile("a")).executeUsing(bot), chat.sendDocument(stream(3).toInputFile("d")).executeUsing(bot),
            chat.sendVideo(stream(4).toInputFile("v")).executeUsing(bot), chat.sendVideoNote(stream(5).toInputFile("n")).executeUsing(bot),
            chat.sendVoice(stream(6).toInputFile("o")).executeUsing(bot), chat.sendAnimation(stream(7).toInputFile("g")).executeUsing(bot),
            chat.sendSticker(stream(8).toInputFile("s")).executeUsing(bot), chat.sendLocation(1f, 2f).executeUsing(bot),
            chat.sendVenue(3f, 4f, "t", "a").executeUsing(bot), chat.sendContact("Bo", "+1").executeUsing(bot),
            chat.sendGame("g").executeUsing(bot)) +
            chat.sendMediaGroup(listOf(file(9).toInputMedia<InputMediaPhoto>("1"), file(10).toInputMedia<InputMediaPhoto>("2"))).executeUsing(bot)
        assertEquals(List(15) { 7L }, toUser.map { it.chatId })
        assertEquals(List(15) { -200L }, toChat.map { it.chatId })
        // Same layout as the first test with the game title added, giving 1 + 8 + 6 = 15 entries,
        // compared for both targets.
        val expected = listOf(listOf("a")) + (1..8).map { listOf(it) } +
            listOf(listOf(1f, 2f), listOf("t", "a", 3f, 4f), listOf("Bo", "+1"), listOf("g"), listOf(9), listOf(10))
        assertEquals(expected, toUser.map(::content))
        assertEquals(expected, toChat.map(::content))
        assertTrue(chat.sendAction(ActionType.UPLOADPHOTO).executeUsing(bot))
    }

    /**
     * listOfNotNull keeps only the fields a message carries, in this order. A venue reply also
     * carries a location, so it yields title, address, latitude and longitude, matching
     * listOf("Hall", "Main St 1", 1.5f, 2.5f). single() expects a photo reply to hold exactly one
     * size.
     */
    private fun content(m: Message) = listOfNotNull(m.text, m.photo?.single()?.fileSize, m.audio?.fileSize, m.document?.fileSize,
        m.video?.fileSize, m.videoNote?.fileSize, m.voice?.fileSize, m.animation?.fileSize, m.sticker?.fileSize, m.venue?.title,
        m.venue?.address, m.location?.latitude, m.location?.longitude, m.contact?.firstName, m.contact?.phoneNumber, m.game?.title)

    @Test
    fun `edit, forward and delete a message`() {
        val sent = sendMessage("one", "300").executeUsing(bot)
        // Edit results are cast to Message because their declared result type is wider.
        assertEquals("two", (sent.editText("two").executeUsing(bot) as Message).text)
        val marked = sent.editReplyMarkup { inlineKeyboard { singletonRow { text = "k"; callbackData = "d" } } }.executeUsing(bot) as Message
        assertEquals("k", marked.replyMarkup.keyboard.single().single().text)
        // The top-level editors address the same message by id and chat "300", as the Message
        // extensions do.
        assertEquals("three", (editMessageText(sent.messageId, "300", "three").executeUsing(bot) as Message).text)
        val marked2 = editMessageReplyMarkup(sent.messageId, "300") { inlineKeyboard { singletonRow { text = "m"; callbackData = "e" } } }
        assertEquals("m", (marked2.executeUsing(bot) as Message).replyMarkup.keyboard.single().single().text)
        val photo = sendPhoto(file(3).toInputFile("p"), "300").executeUsing(bot)
        assertEquals("cap", (photo.editCaption { caption = "cap" }.executeUsing(bot) as Message).caption)
        assertEquals("cap2", (editMessageCaption(photo.messageId, "300") { caption = "cap2" }.executeUsing(bot) as Message).caption)
        // Replacing the media with a size-5 photo makes the reply report size 5.
        assertEquals(5, (editMessageMedia(photo.messageId, "300", file(5).toInputMedia<InputMediaPhoto>("q")).executeUsing(bot) as Message)
            .photo.single().fileSize)
        // livePeriod is set so that the message holds a live location for the edits and stops that
        // follow.
        val live = sendLocation(1f, 1f, "300") { livePeriod = 60 }.executeUsing(bot)
        val moved = listOf(live.editLiveLocation(2f, 3f).executeUsing(bot), editMessageLiveLocation(live.messageId, "300", 4f, 5f).executeUsing(bot))
        assertEquals(listOf(2f to 3f, 4f to 5f), moved.map { (it as Message).location.let { l -> l.latitude to l.longitude } })
        assertEquals(live.messageId, (live.stopLiveLocation().executeUsing(bot) as Message).messageId)
        // The second stop is checked only for a positive editDate.
        assertTrue((stopMessageLiveLocation(live.messageId, "300").executeUsing(bot) as Message).editDate > 0)
        val forwarded = listOf(photo.forwardTo("301").executeUsing(bot), forwardMessage(photo.messageId, "300", "302").executeUsing(bot))
        // Both forwards carry the photo as replaced above, with size 5, not the size 3 it was sent
        // with.
        assertEquals(listOf(301L to 5, 302L to 5), forwarded.map { it.chatId to it.photo.single().fileSize })
        assertTrue(sent.delete().executeUsing(bot))
        assertTrue(deleteMessage(photo.messageId, "300").executeUsing(bot))
    }

    @Test
    fun `administer a chat`() {
        // Members 1 to 5 are changed through both builder forms and then read back.
        val chat = sendMessage("start", "-400").executeUsing(bot).chat
        kickChatMember(1, "-400").executeUsing(bot)
        unbanChatMember(2, "-400").executeUsing(bot)
        promoteChatMember(3, "-400") { canPinMessages = true }.executeUsing(bot)
        restrictChatMember(4, "-400") { permissions = ChatPermissions() }.executeUsing(bot)
        chat.promoteMember(5).executeUsing(bot)
        // Expected after the first round: 1 is kicked, 2 is unbanned and so left, 3 is promoted,
        // and 4 is restricted.
        assertEquals(listOf("kicked", "left", "administrator", "restricted"), (1..4).map { getChatMember(it, "-400").executeUsing(bot).status })
        // Only the promoted members 3 and 5 are listed, in id order.
        assertEquals(listOf(3, 5), getChatAdministrators("-400").executeUsing(bot).map { it.user.id })
        assertEquals(4, getChatMembersCount("-400").executeUsing(bot))
        chat.kickMember(3).executeUsing(bot)
        chat.restrictMember(5) { permissions = ChatPermissions() }.executeUsing(bot)
        chat.unbanMember(4).executeUsing(bot)
        // After 3 is kicked, 5 restricted and 4 unbanned, neither former administrator keeps that
        // status. The next line's list is therefore empty, and the member count falls from 4 to 2.
        assertEquals(listOf("kicked", "left", "restricted"), listOf(3, 4, 5).map { chat.getMember(it).executeUsing(bot).status })
        assertEquals(emptyList<Int>(), chat.getAdministrators().executeUsing(bot).map { it.user.id })
        assertEquals(2, chat.getMembersCount().executeUsing(bot))
        // The exported link is only checked to end with the chat id.
        assertTrue(exportChatInviteLink("-400").executeUsing(bot).endsWith("-400"))
        assertTrue(chat.exportInviteLink().executeUsing(bot).endsWith("-400"))
        // Seven requests built by top-level functions come first, then the same seven through Chat
        // extensions, in matching order.
        val done = listOf(setChatTitle("T", "-400"), setChatDescription("-400") { description = "D" }, setChatStickerSet("S", "-400"),
            pinChatMessage(1, "-400"), unpinChatMessage("-400"), leaveChat("-400"), deleteChatPhoto("-400"),
            chat.setTitle("T"), chat.setDescription { description = "D" }, chat.setStickerSet("S"), chat.pinMessage(1),
            chat.unpinMessage(), chat.leave(), chat.deletePhoto())
        assertTrue(done.all { it.executeUsing(bot) })
        // Jackson serialises each request so that both routes can be compared as JSON.
        val sent = done.map { ObjectMapper().writeValueAsString(it) }
        // Pairs item i with item i + 7, so each extension must produce exactly the JSON of its
        // top-level twin.
        assertEquals(sent.take(7), sent.drop(7))
        val fields = listOf("\"title\":\"T\"", "\"description\":\"D\"", "\"sticker_set_name\":\"S\"", "\"message_id\":1")
        // zip stops after the four fields and checks them against the title, description, sticker
        // set and pin requests, the first four in the list.
        assertTrue(fields.zip(sent).all { (field, json) -> field in json })
        // The chat id must serialise as the string "-400" in all fourteen requests, including
        // those whose id came from the Chat object.
        assertTrue(sent.all { "\"chat_id\":\"-400\"" in it })
    }

    @Test
    fun `answer queries`() {
        // Each answer extension takes its id from the received query, while the top-level forms
        // take the id directly.
        val callback = received<CallbackQuery>("""{"id":"c1"}""").answer { text = "done" }
        val inline = received<InlineQuery>("""{"id":"i1","query":"q"}""").answer(emptyList()) { cacheTime = 5 }
        val preCheckout = received<PreCheckoutQuery>("""{"id":"p1"}""").answer(true)
        val shipping = received<ShippingQuery>("""{"id":"s1"}""").answer(false) { errorMessage = "no" }
        val callback2 = answerCallbackQuery("c2")
        val inline2 = answerInlineQuery("i2", emptyList())
        val preCheckout2 = answerPreCheckoutQuery("p2", true)
        val shipping2 = answerShippingQuery("s2", false) { errorMessage = "no" }
        assertEquals(listOf("c1", "i1", "p1", "s1", "c2", "i2", "p2", "s2"), listOf(callback.callbackQueryId, inline.inlineQueryId,
            preCheckout.preCheckoutQueryId, shipping.shippingQueryId, callback2.callbackQueryId, inline2.inlineQueryId,
            preCheckout2.preCheckoutQueryId, shipping2.shippingQueryId))
        // The ok flag follows the Boolean argument.
        assertEquals(listOf(true, false, true, false), listOf(preCheckout.ok, shipping.ok, preCheckout2.ok, shipping2.ok))
        // All eight answers are expected to execute to true.
        assertTrue(listOf(callback, inline, preCheckout, shipping, callback2, inline2, preCheckout2, shipping2).all { it.executeUsing(bot) })
    }

    @Test
    fun `games`() {
        val game = sendGame("tetris", "500").executeUsing(bot)
        assertEquals("tetris", game.game.title)
        assertEquals("race", received<User>("""{"id":500,"first_name":"A","is_bot":false}""").sendGame("race").executeUsing(bot).game.title)
        // Scores 10, 30 and 20 go to users 11, 12 and 13, and the second call also sets force.
        setGameScore(11, 10, game.messageId, "500").executeUsing(bot)
        setGameScore(12, 30, game.messageId, "500") { force = true }.executeUsing(bot)
        setGameScore(13, 20, game.messageId, "500").executeUsing(bot)
        // The request names user 11, yet the table holds all three users ranked by score: 12 with
        // 30 first, then 13 with 20, then 11 with 10.
        val scores = getGameHighScores(11, game.messageId, "500").also { assertEquals(11, it.userId) }.executeUsing(bot)
        assertEquals(listOf(Triple(1, 12, 30), Triple(2, 13, 20), Triple(3, 11, 10)), scores.map { Triple(it.position, it.user.id, it.score) })
    }

    @Test
    fun `look-ups`() {
        assertEquals(5000, getMe().executeUsing(bot).id)
        assertEquals(-600L, getChat("-600").executeUsing(bot).id)
        val document = sendDocument(file(6).toInputFile("d"), "600").executeUsing(bot).document
        // getFile with the document's fileId returns that id and the uploaded size 6.
        assertEquals(document.fileId to 6, getFile(document.fileId).executeUsing(bot).let { it.fileId to it.fileSize })
        val user = received<User>("""{"id":8,"first_name":"Ann","is_bot":false}""")
        val photos = listOf(getUserProfilePhotos(8), user.getProfilePhotos { limit = 5 })
        // The top-level form and the User extension form both carry user id 8, and neither finds
        // photos.
        assertEquals(listOf(8 to 0, 8 to 0), photos.map { it.userId to it.executeUsing(bot).totalCount })
        assertTrue(deleteStickerFromSet("sticker-1").executeUsing(bot))
    }

    @Test
    fun `files and uploads`() {
        val photo = sendPhoto(file(2).toInputFile("p"), "700").executeUsing(bot)
        val media = stream(9).toInputMedia<InputMediaVideo>("clip")
        // Checks that the reified type argument picks the media class.
        assertTrue(media is InputMediaVideo)
        // OwnMedia's first public constructor takes the media string, yet the name given to
        // toInputMedia still ends up in mediaName.
        assertEquals("own", stream(1).toInputMedia<OwnMedia>("own").mediaName)
        // Editing the photo's media to the size-9 video makes the reply carry a video of that
        // size.
        assertEquals(9, (photo.editMedia(media).executeUsing(bot) as Message).video.fileSize)
        val group = sendMediaGroup(listOf(file(3).toInputMedia<InputMediaVideo>("v"), stream(4).toInputMedia<InputMediaPhoto>("p")), "700")
            .executeUsing(bot)
        // Group replies keep the order of the inputs: video 3, then photo 4.
        assertEquals(listOf(3, 4), listOf(group[0].video.fileSize, group[1].photo.single().fileSize))
        // The uploaded sticker file's id, looked up through getFile, reports the streamed size 11.
        val uploaded = UploadStickerFile(7).setPngSticker("s.png", stream(11)).executeUsing(bot)
        assertEquals(11, getFile(uploaded.fileId).executeUsing(bot).fileSize)
        // These library request classes are built directly and run through the same executeUsing
        // as the builders.
        assertTrue(SetChatPhoto("-700", file(12)).executeUsing(bot))
        assertTrue(AddStickerToSet(7, "set", "🙂").setPngSticker(file(13)).executeUsing(bot))
        assertTrue(CreateNewStickerSet(7, "set", "Set", "🙂").apply { containsMasks = false }
            .setPngStickerFile(stream(14).toInputFile("s.png")).executeUsing(bot))
    }
}

/** A caller's own media type whose first public constructor takes an argument. */
class OwnMedia(media: String) : InputMedia<OwnMedia>(media, null) {
    /**
     * Gives OwnMedia a no-argument constructor alongside the one that takes the media string.
     */
    constructor() : this("")
    override fun getType() = "photo"
}
