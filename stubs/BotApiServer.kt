// Stand-in for the Telegram Bot API server, which can't be reached from here. It is not the real
// server: it keeps a little state in memory and answers the requests that this library builds, on
// 127.0.0.1, for the tests and the example. Point DefaultBotOptions.baseUrl at baseUrl.
package stubs

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/**
 * Answers each Bot API call from maps kept in memory. Sends and forwards add messages, edits
 * change them in place, and the member, file and score calls read and write maps of their own.
 * Neither token nor chat is checked, unlike the real server, which answers 401 for an unknown
 * token and "chat not found" for an unknown chat.
 */
class BotApiServer {
    private class ApiError(message: String, val code: Int = 400) : Exception(message)

    private class Upload(val name: String, val bytes: ByteArray)

    private val json = ObjectMapper()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val messages = HashMap<Long, MutableMap<Int, ObjectNode>>()
    private val lastMessageId = HashMap<Long, Int>()
    private val statuses = HashMap<Long, MutableMap<Int, String>>()
    private val files = HashMap<String, ObjectNode>()
    private val scores = HashMap<Pair<Long, Int>, MutableMap<Int, Int>>()
    private var lastId = 0

    private val fileFields = listOf("photo", "document", "video", "video_note", "audio", "voice", "sticker", "animation")
    /**
     * These methods answer true without looking at their arguments, while the real server checks
     * them and, for example, rejects an unknown callback_query_id.
     */
    private val trueMethods = setOf(
        "answercallbackquery", "answerinlinequery", "answerprecheckoutquery", "answershippingquery",
        "setchattitle", "setchatdescription", "setchatstickerset", "setchatphoto", "deletechatphoto",
        "pinchatmessage", "unpinchatmessage", "leavechat", "sendchataction",
        "deletestickerfromset", "addstickertoset", "createnewstickerset"
    )

    val baseUrl get() = "http://127.0.0.1:${server.address.port}/bot"

    init {
        server.createContext("/", ::handle)
    }

    fun start() = server.start()

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/bot")
        val token = path.substringBefore('/')
        val method = path.substringAfterLast('/').lowercase()
        val body = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val uploads = HashMap<String, Upload>()
        val params = if (type.startsWith("multipart/form-data")) multipart(body, type.substringAfter("boundary=").substringBefore(';'), uploads)
            else if (body.isEmpty()) json.createObjectNode() else json.readTree(body) as ObjectNode
        val (status, answer) = try {
            200 to json.createObjectNode().put("ok", true).set<ObjectNode>("result", call(method, token, params, uploads))
        } catch (e: ApiError) {
            e.code to json.createObjectNode().put("ok", false).put("error_code", e.code).put("description", e.message)
        }
        val bytes = json.writeValueAsBytes(answer)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Text parts become string fields (media and reply_markup are JSON); file parts go to uploads. */
    private fun multipart(body: ByteArray, boundary: String, uploads: MutableMap<String, Upload>): ObjectNode {
        val params = json.createObjectNode()
        val text = String(body, Charsets.ISO_8859_1)
        for (part in text.split("--$boundary").drop(1).dropLast(1)) {
            val head = part.substringBefore("\r\n\r\n")
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            val name = Regex("name=\"([^\"]*)\"").find(head)!!.groupValues[1]
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
            if (fileName != null) uploads[name] = Upload(fileName, content)
            else if (name == "media" || name == "reply_markup") params.set<JsonNode>(name, json.readTree(content))
            else params.put(name, String(content, Charsets.UTF_8))
        }
        return params
    }

    private fun call(method: String, token: String, params: ObjectNode, uploads: Map<String, Upload>): JsonNode {
        fun text(name: String) = params.path(name).asText()
        val chatId = text("chat_id").toLongOrNull() ?: 0
        val userId = text("user_id").toIntOrNull() ?: 0
        val messageId = text("message_id").toIntOrNull() ?: 0
        return when (method) {
            "sendmessage", "sendphoto", "senddocument", "sendvideo", "sendvideonote", "sendaudio", "sendvoice",
            "sendsticker", "sendanimation", "sendlocation", "sendvenue", "sendcontact", "sendgame" ->
                send(token, chatId, params, uploads)
            "sendmediagroup" -> json.createArrayNode().apply {
                // Any number of items is accepted here, while the real server wants from 2 to 10.
                val group = (++lastId).toString()
                for (item in params.path("media")) {
                    val media = json.createObjectNode().put("caption", item.path("caption").textValue())
                    setFile(media, item.path("type").asText(), item.path("media").asText(), uploads)
                    add(store(token, chatId, media.put("media_group_id", group)))
                }
            }
            "forwardmessage" -> {
                val original = find(text("from_chat_id").toLongOrNull() ?: 0, messageId, "message to forward not found")
                store(token, chatId, original.deepCopy().put("forward_date", original.path("date").asLong()))
            }
            "editmessagetext", "editmessagecaption", "editmessagereplymarkup", "editmessagelivelocation",
            "stopmessagelivelocation", "editmessagemedia" -> {
                val message = find(chatId, messageId, "message to edit not found")
                when (method) {
                    "editmessagetext" -> message.put("text", text("text"))
                    "editmessagecaption" -> message.put("caption", params.path("caption").textValue())
                    "editmessagelivelocation" -> message.set<JsonNode>("location", location(params))
                    "editmessagemedia" -> {
                        val media = params.path("media")
                        fileFields.forEach { message.remove(it) }
                        setFile(message, media.path("type").asText(), media.path("media").asText(), uploads)
                        message.put("caption", media.path("caption").textValue())
                    }
                }
                if (params.has("reply_markup")) message.set<JsonNode>("reply_markup", markup(params.path("reply_markup")))
                // An edit that changes nothing still succeeds here, while the real server answers
                // 400 with "message is not modified".
                message.put("edit_date", now())
            }
            "deletemessage" -> {
                messages[chatId]?.remove(messageId) ?: throw ApiError("message to delete not found")
                json.nodeFactory.booleanNode(true)
            }
            "kickchatmember", "unbanchatmember", "restrictchatmember", "promotechatmember" -> {
                val status = mapOf("kick" to "kicked", "unban" to "left", "restrict" to "restricted", "promote" to "administrator")
                statuses.getOrPut(chatId) { HashMap() }[userId] = status.getValue(method.removeSuffix("chatmember"))
                json.nodeFactory.booleanNode(true)
            }
            "getchatmember" -> member(userId, statuses[chatId]?.get(userId) ?: "member")
            "getchatadministrators" -> json.createArrayNode().addAll(
                statuses[chatId].orEmpty().filterValues { it == "administrator" }.keys.map { member(it, "administrator") })
            "getchatmemberscount" -> json.nodeFactory.numberNode(statuses[chatId].orEmpty().values.count { it != "kicked" && it != "left" } + 1)
            "getfile" -> files[text("file_id")] ?: throw ApiError("wrong file_id specified")
            "uploadstickerfile" -> newFile("png_sticker", uploads[text("png_sticker").substringAfter("attach://", "")] ?: throw ApiError("png_sticker is empty"))
            "setgamescore" -> {
                val message = find(chatId, messageId, "message not found")
                // A new score always replaces the kept one here, while the real server refuses a
                // score that is not higher unless force is set.
                scores.getOrPut(chatId to messageId) { HashMap() }[userId] = text("score").toInt()
                message
            }
            "getgamehighscores" -> json.createArrayNode().apply {
                val kept = scores[chatId to messageId].orEmpty().entries.sortedByDescending { it.value }
                kept.forEachIndexed { index, (user, score) ->
                    addObject().put("position", index + 1).put("score", score).set<JsonNode>("user", user(user, false))
                }
            }
            "getme" -> user(token.substringBefore(':').toInt(), true)
            "getchat" -> chat(chatId)
            "exportchatinvitelink" -> json.nodeFactory.textNode("http://127.0.0.1:${server.address.port}/joinchat/$chatId")
            "getuserprofilephotos" -> json.createObjectNode().put("total_count", 0).set("photos", json.createArrayNode())
            in trueMethods -> json.nodeFactory.booleanNode(true)
            else -> throw ApiError("Not Found", 404)
        }
    }

    private fun send(token: String, chatId: Long, params: ObjectNode, uploads: Map<String, Upload>): ObjectNode {
        val message = json.createObjectNode()
        for (field in listOf("text", "caption")) if (params.has(field)) message.put(field, params.path(field).asText())
        for (field in fileFields) if (params.has(field)) setFile(message, field, params.path(field).asText(), uploads)
        if (params.has("latitude")) message.set<JsonNode>("location", location(params))
        if (params.has("title")) message.set<JsonNode>("venue", json.createObjectNode().put("title", params.path("title").asText())
            .put("address", params.path("address").asText()).set("location", location(params)))
        if (params.has("phone_number")) message.set<JsonNode>("contact", json.createObjectNode()
            .put("phone_number", params.path("phone_number").asText()).put("first_name", params.path("first_name").asText()))
        if (params.has("game_short_name")) message.putObject("game").put("title", params.path("game_short_name").asText())
        if (params.has("reply_markup")) message.set<JsonNode>("reply_markup", markup(params.path("reply_markup")))
        return store(token, chatId, message)
    }

    /** An attach://name reference uploads that part under a new file_id; any other must be a kept file_id. */
    private fun setFile(message: ObjectNode, field: String, reference: String, uploads: Map<String, Upload>) {
        val upload = uploads[reference.substringAfter("attach://", "")]
        val file = if (upload != null) newFile(field, upload) else files[reference] ?: throw ApiError("wrong file identifier specified")
        // A photo gets a single size here, while the real server usually lists several PhotoSize
        // entries.
        if (field == "photo") message.putArray(field).add(file) else message.set<JsonNode>(field, file)
    }

    private fun newFile(field: String, upload: Upload): ObjectNode {
        val id = ++lastId
        val file = json.createObjectNode().put("file_id", "file-$id").put("file_unique_id", "unique-$id")
            .put("file_size", upload.bytes.size).put("file_path", "$field/$id-${upload.name}")
        files["file-$id"] = file
        return file
    }

    private fun store(token: String, chatId: Long, message: ObjectNode): ObjectNode {
        val id = lastMessageId.merge(chatId, 1, Int::plus)!!
        message.put("message_id", id).put("date", now()).set<JsonNode>("chat", chat(chatId))
        message.set<JsonNode>("from", user(token.substringBefore(':').toInt(), true))
        message.remove("edit_date")
        messages.getOrPut(chatId) { HashMap() }[id] = message
        return message
    }

    private fun find(chatId: Long, messageId: Int, error: String) = messages[chatId]?.get(messageId) ?: throw ApiError(error)

    /** Only an inline keyboard stays on a message. */
    private fun markup(markup: JsonNode): JsonNode = if (markup.has("inline_keyboard")) markup else json.nodeFactory.nullNode()

    private fun location(params: ObjectNode) = json.createObjectNode()
        .put("latitude", params.path("latitude").asDouble()).put("longitude", params.path("longitude").asDouble())

    private fun chat(chatId: Long) = json.createObjectNode().put("id", chatId).put("type", if (chatId > 0) "private" else "group")

    /**
     * No username is set, though the real getMe result for a bot always has one.
     */
    private fun user(id: Int, isBot: Boolean) = json.createObjectNode().put("id", id).put("is_bot", isBot).put("first_name", "User $id")

    private fun member(userId: Int, status: String) = json.createObjectNode().put("status", status).set<JsonNode>("user", user(userId, false))

    private fun now() = System.currentTimeMillis() / 1000
}
