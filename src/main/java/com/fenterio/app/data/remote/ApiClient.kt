/*
 * Wraps a chat server's HTTP API as suspend functions that return a Result, so network,
 * HTTP-status and JSON-parsing failures come back as failed Results rather than exceptions. Most
 * calls go through requestJson for GET or postJson for POST. These open a connection through
 * openConnection with the bearer token and fixed timeouts, run the blocking I/O on the IO
 * dispatcher, and pass the connection to readResponse, which throws on a non-2xx status. Request
 * bodies are JSON strings built by hand, with string values passed through jsonString for
 * escaping. Responses are parsed into a JsonObject and then either read field by field with the
 * lenient getString, getBoolean and getLong helpers or decoded whole into serializable view
 * classes. Uploads use their own connections with longer read timeouts; a resumable upload runs
 * startUpload, then uploadOffset and uploadChunk, then finishUpload, all keyed by the id that
 * startUpload returns.
 */
package com.fenterio.app.data.remote

import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * Keeps no mutable state; every call opens and disconnects its own connection, and the only shared
 * members are baseUrl and json, both fixed at construction.
 */
class ApiClient {
    /**
     * Read once when the client is built, so changing the system property later does not affect an
     * existing instance. Paths are appended by plain string concatenation, so the value should
     * carry no trailing slash.
     */
    val baseUrl = System.getProperty("fenterio.api") ?: "https://chat.example"

    /**
     * ignoreUnknownKeys lets decodeFromJsonElement accept server objects that carry fields the
     * view classes do not declare; without it such responses would fail to decode.
     */
    val json = Json { ignoreUnknownKeys = true }

    /** Properly JSON-escape a string (quotes, backslashes, control chars, unicode). */
    fun jsonString(s: String): String = JsonPrimitive(s).toString()

    /**
     * A missing key or a JSON null gives the empty string, and a number primitive gives its text,
     * e.g. 5 gives "5". An object or array in the field makes jsonPrimitive throw, and the
     * enclosing runCatching turns that into a failure.
     */
    private fun JsonObject.getString(name: String): String = this[name]?.jsonPrimitive?.contentOrNull ?: ""
    /**
     * A missing, null or non-boolean primitive reads as false; as with getString, an object or
     * array under the key throws.
     */
    private fun JsonObject.getBoolean(name: String): Boolean = this[name]?.jsonPrimitive?.booleanOrNull ?: false
    /**
     * longOrNull parses the primitive's content as a whole number, so a missing field, null or a
     * value such as 1.5 reads as 0. Callers that need an Int call toInt(), which wraps values
     * outside Int range.
     */
    private fun JsonObject.getLong(name: String): Long = this[name]?.jsonPrimitive?.longOrNull ?: 0L

    /**
     * A missing participants key gives an empty list. Each entry must be an object, and an entry
     * without nick contributes an empty string rather than being dropped.
     */
    private fun parseParticipants(root: JsonObject): List<String> {
        val arr = root["participants"]?.jsonArray ?: JsonArray(emptyList())
        return arr.map { it.jsonObject.getString("nick") }
    }

    /**
     * Like getBoolean but with a chosen fallback; fetchMessages uses it where an absent flag must
     * read as true (canText, canMedia, joined).
     */
    private fun JsonObject.booleanOrDefault(name: String, default: Boolean): Boolean =
        this[name]?.jsonPrimitive?.booleanOrNull ?: default

    /** Opens a connection with the shared timeouts and the bearer token. */
    private fun openConnection(url: String, method: String, authToken: String): HttpURLConnection {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.requestMethod = method
        // Timeouts are in milliseconds: 8 s to connect and 12 s between reads. requestJson and
        // postJson inherit these values, while uploadChunk raises the read timeout on the
        // connection it gets here.
        conn.connectTimeout = 8000
        conn.readTimeout = 12000
        conn.setRequestProperty("Authorization", "Bearer $authToken")
        return conn
    }

    /** Reads the body (error body on failure), disconnects and throws on a non-2xx status. */
    private fun readResponse(conn: HttpURLConnection): String {
        // Reading responseCode sends the request and waits for the status line, so any POST body
        // must already be written. inputStream throws on error statuses, which is why errorStream
        // is used there; it can be null when the server sent no body, and the ?. chain then yields
        // an empty string.
        val stream = if (conn.responseCode in 200..299) conn.inputStream else conn.errorStream
        val raw = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
        // responseCode stays readable after disconnect because HttpURLConnection keeps the status
        // it already read.
        conn.disconnect()
        // error() throws IllegalStateException carrying the status and body, such as "HTTP 403:
        // ...". The Result-returning methods catch this with runCatching.
        if (conn.responseCode !in 200..299) error("HTTP ${conn.responseCode}: $raw")
        return raw
    }

    /**
     * Returns the peer only when kind is channel. Any other kind, including a missing one, gives a
     * successful null, which is distinct from a failed Result caused by an HTTP or parse error.
     */
    suspend fun resolveChannel(authToken: String, channel: String): Result<String?> = runCatching {
        val root = json.parseToJsonElement(
            requestJson("$baseUrl/resolve?channel=${URLEncoder.encode(channel, "UTF-8")}", authToken),
        ).jsonObject
        if (root.getString("kind") == "channel") root.getString("peer") else null
    }

    /**
     * Kotlin prints the Boolean as the JSON literal true or false, and the id as a plain number,
     * so neither needs escaping.
     */
    suspend fun setMessagePinned(authToken: String, id: Long, pinned: Boolean): Result<Unit> = runCatching {
        // The response is read, so HTTP errors still fail the Result, but its body is discarded.
        postJson("$baseUrl/messages/pin", authToken, "{\"id\":$id,\"pin\":$pinned}"); Unit
    }



    suspend fun setGroupTitle(authToken: String, id: String, title: String): Result<Unit> = runCatching {
        // Both values go through jsonString, so a title such as He said "hi" is sent as "He said
        // \"hi\"" and cannot break the object.
        val body = "{\"id\":${jsonString(id)},\"title\":${jsonString(title)}}"
        postJson("$baseUrl/groups/title", authToken, body)
        Unit
    }

    suspend fun setPresence(authToken: String, online: Boolean): Result<Unit> = runCatching {
        postJson("$baseUrl/presence", authToken, "{\"online\":$online}"); Unit
    }


    /**
     * The clear flag travels under the JSON key off, next to the escaped token.
     */
    suspend fun registerPushToken(authToken: String, token: String, clear: Boolean): Result<Unit> = runCatching {
        postJson("$baseUrl/push/token", authToken, "{\"token\":${jsonString(token)},\"off\":$clear}"); Unit
    }

    suspend fun reactToMessage(authToken: String, id: Long, emoji: String): Result<Unit> = runCatching {
        postJson("$baseUrl/messages/react", authToken, "{\"id\":$id,\"emoji\":${jsonString(emoji)}}"); Unit
    }

    suspend fun searchUsers(authToken: String, query: String): Result<List<String>> = runCatching {
        // URLEncoder uses form encoding, so a space becomes + and an & in the query cannot split
        // the query string.
        val raw = requestJson("$baseUrl/search?q=${URLEncoder.encode(query, "UTF-8")}", authToken)
        // A missing users array gives an empty list; each entry contributes its nick, or an empty
        // string if it has none.
        json.parseToJsonElement(raw).jsonObject["users"]?.jsonArray.orEmpty().map { it.jsonObject.getString("nick") }
    }

    suspend fun searchMessages(authToken: String, query: String): Result<List<FoundView>> = runCatching {
        val raw = requestJson("$baseUrl/search/messages?q=${URLEncoder.encode(query, "UTF-8")}", authToken)
        // Entries are decoded whole into FoundView, so a single entry that does not match fails
        // the whole search instead of being skipped.
        json.parseToJsonElement(raw).jsonObject["messages"]?.jsonArray.orEmpty()
            .map { json.decodeFromJsonElement<FoundView>(it) }
    }

    suspend fun sendMessage(
        authToken: String,
        to: String,
        body: String,
        replyTo: Long,
        media: String,
    ): Result<MsgView> = runCatching {
        // replyTo is sent as a raw number, and media is sent as an escaped string even when empty,
        // so the body always carries all four keys.
        val payload = "{\"to\":${jsonString(to)},\"body\":${jsonString(body)},\"replyTo\":$replyTo,\"media\":${jsonString(media)}}"
        // The response object is decoded as a MsgView and returned, so the caller receives the
        // message in the form the server stored it.
        parseMsgView(json.parseToJsonElement(postJson("$baseUrl/messages/send", authToken, payload)).jsonObject)
    }



    suspend fun setUserBlock(authToken: String, nick: String, on: Boolean): Result<Unit> = runCatching {
        postJson("$baseUrl/block", authToken, "{\"nick\":${jsonString(nick)},\"on\":$on}"); Unit
    }

    suspend fun getSessions(authToken: String): Result<List<SessionView>> = runCatching {
        val raw = requestJson("$baseUrl/sessions", authToken)
        // As in searchMessages, one session entry that fails to decode fails the whole list.
        json.parseToJsonElement(raw).jsonObject["sessions"]?.jsonArray.orEmpty()
            .map { json.decodeFromJsonElement<SessionView>(it) }
    }

    suspend fun setBio(authToken: String, bio: String): Result<String> = runCatching {
        // Returns the bio that the server echoes back, not the argument; if the field is absent,
        // the result is an empty string.
        json.parseToJsonElement(postJson("$baseUrl/profile", authToken, "{\"bio\":${jsonString(bio)}}")).jsonObject
            .getString("bio")
    }

    suspend fun getMedia(authToken: String, with: String): Result<List<MsgView>> = runCatching {
        val raw = requestJson("$baseUrl/media/list?with=${URLEncoder.encode(with, "UTF-8")}", authToken)
        // Builds each MsgView by hand from the photos array rather than decoding it. Only id,
        // timestamp, media and the w and h dimensions are filled, and every other MsgView property
        // keeps its constructor default.
        json.parseToJsonElement(raw).jsonObject["photos"]?.jsonArray.orEmpty().map { el ->
            val o = el.jsonObject
            MsgView(
                id = o.getLong("id"),
                timestamp = o.getLong("timestamp"),
                media = o.getString("media"),
                width = o.getLong("w").toInt(),
                height = o.getLong("h").toInt(),
            )
        }
    }

    suspend fun setHideSeen(authToken: String, hideSeen: Boolean): Result<Unit> = runCatching {
        postJson("$baseUrl/privacy", authToken, "{\"hideSeen\":$hideSeen}"); Unit
    }

    suspend fun setName(authToken: String, name: String): Result<String> = runCatching {
        // Returns the name the server echoes, read leniently like setBio.
        json.parseToJsonElement(postJson("$baseUrl/profile/name", authToken, "{\"name\":${jsonString(name)}}")).jsonObject
            .getString("name")
    }

    suspend fun addGroupMember(authToken: String, id: String, nick: String): Result<Unit> = runCatching {
        // Has the same body shape as kickGroupMember and differs only in endpoint.
        postJson("$baseUrl/groups/add", authToken, "{\"id\":${jsonString(id)},\"nick\":${jsonString(nick)}}"); Unit
    }

    suspend fun kickGroupMember(authToken: String, id: String, nick: String): Result<Unit> = runCatching {
        postJson("$baseUrl/groups/kick", authToken, "{\"id\":${jsonString(id)},\"nick\":${jsonString(nick)}}"); Unit
    }

    suspend fun leaveGroup(authToken: String, id: String): Result<Unit> = runCatching {
        // Sends only the escaped group id; no other field is read from the response.
        postJson("$baseUrl/groups/leave", authToken, "{\"id\":${jsonString(id)}}"); Unit
    }

    /** Full chat list; an unchanged revision yields an empty list. */
    suspend fun getChatList(authToken: String): Result<List<ChatView>> =
        getChats(authToken, "").map { it.first ?: emptyList() }

    /**
     * rev is the revision string from an earlier call. An empty rev leaves out the query parameter
     * and requests the full list; a non-empty one is URL-encoded.
     */
    suspend fun getChats(authToken: String, rev: String): Result<Pair<List<ChatView>?, String>> = runCatching {
        val raw = requestJson("$baseUrl/chats" + if (rev.isEmpty()) "" else "?rev=${URLEncoder.encode(rev, "UTF-8")}", authToken)
        val root = json.parseToJsonElement(raw).jsonObject
        // When the server answers same:true, the list is null and only the returned rev is kept,
        // e.g. passing "r5" may give (null, "r5"). return@runCatching leaves the lambda early, and
        // the explicit type arguments give both return paths the type Pair<List<ChatView>?,
        // String>.
        if (root.getBoolean("same")) return@runCatching Pair<List<ChatView>?, String>(null, root.getString("rev"))
        val chats = root["chats"]?.jsonArray.orEmpty().map {
            val o = it.jsonObject
            // Every field is read leniently, so a chat missing fields still appears, with empty,
            // false or zero values. title falls back to the with value when it is empty.
            ChatView(
                nick = o.getString("with"),
                title = o.getString("title").ifEmpty { o.getString("with") },
                last = o.getString("lastMessage"),
                updatedAt = o.getLong("updatedAt"),
                online = o.booleanOrDefault("online", false),
                lastSeen = o.getLong("lastSeen"),
                unread = o.getLong("unread").toInt(),
                lastMine = o.booleanOrDefault("lastMine", false),
                lastRead = o.booleanOrDefault("lastRead", false),
                lastKind = o.getString("lastKind"),
                pinned = o.getBoolean("pinned"),
                muted = o.getBoolean("muted"),
                archived = o.getBoolean("archived"),
                typing = o.getBoolean("typing"),
                bot = o.getBoolean("bot"),
                group = o.getBoolean("group"),
                members = o.getLong("members").toInt(),
                lastFrom = o.getString("lastFrom"),
                typingWho = o.getString("typingWho"),
                verified = o.getBoolean("verified"),
                channel = o.getBoolean("channel"),
            )
        }
        // The rev is returned with the full list so the caller can pass it to the next getChats.
        Pair<List<ChatView>?, String>(chats, root.getString("rev"))
    }

    suspend fun getGroup(authToken: String, id: String): Result<GroupView> = runCatching {
        val raw = requestJson("$baseUrl/groups/info?id=${URLEncoder.encode(id, "UTF-8")}", authToken)
        // Decodes the entire response into GroupView; a response that does not match makes the
        // Result fail.
        json.decodeFromJsonElement<GroupView>(json.parseToJsonElement(raw))
    }

    suspend fun logout(authToken: String): Result<Unit> = runCatching {
        // postJson always writes a body, so an empty JSON object is sent.
        postJson("$baseUrl/logout", authToken, "{}"); Unit
    }

    suspend fun deleteGroup(authToken: String, id: String): Result<Unit> = runCatching {
        postJson("$baseUrl/groups/delete", authToken, "{\"id\":${jsonString(id)}}"); Unit
    }

    suspend fun setChatPrefs(authToken: String, with: String, pinned: Boolean?, muted: Boolean?, archived: Boolean?): Result<Unit> = runCatching {
        // Null flags are left out of the body rather than sent as null. For example, pinned=true,
        // muted=null, archived=false with with=x sends
        // {"with":"x","pinned":true,"archived":false}.
        val fields = buildList {
            add(jsonString("with") + ":" + jsonString(with))
            if (pinned != null) add(jsonString("pinned") + ":" + pinned)
            if (muted != null) add(jsonString("muted") + ":" + muted)
            if (archived != null) add(jsonString("archived") + ":" + archived)
        }
        // with is always the first entry, so the joined object is never empty and needs no leading
        // comma handling.
        postJson("$baseUrl/chats/prefs", authToken, fields.joinToString(",", "{", "}")); Unit
    }

    suspend fun clearChat(authToken: String, with: String, forAll: Boolean): Result<Unit> = runCatching {
        // forAll is sent as a JSON boolean next to the escaped peer.
        postJson("$baseUrl/chats/clear", authToken, "{\"with\":${jsonString(with)},\"forAll\":$forAll}"); Unit
    }

    suspend fun fetchMessages(
        authToken: String,
        with: String,
        afterId: Long,
        beforeId: Long = 0L,
        cursor: String = "",
    ): Result<Conversation> = runCatching {
        // after is always sent, even as 0. before is added only when positive, and rev only when
        // cursor is non-empty. For example, with=bob, afterId=10, beforeId=0 and cursor=r3 give
        // with=bob&after=10&rev=r3.
        val q = buildString {
            append("with=").append(URLEncoder.encode(with, "UTF-8"))
            append("&after=").append(afterId)
            if (beforeId > 0) append("&before=").append(beforeId)
            if (cursor.isNotEmpty()) append("&rev=").append(URLEncoder.encode(cursor, "UTF-8"))
        }
        val raw = json.parseToJsonElement(requestJson("$baseUrl/messages?$q", authToken)).jsonObject

        // Each message is decoded whole, so one malformed message fails the entire fetch.
        val msgs = raw["messages"]?.jsonArray.orEmpty().map { parseMsgView(it) }
        // pinned is used only when it is a JSON object; a missing key, a null or any other type
        // gives null instead of a failure.
        val pinned = (raw["pinned"] as? JsonObject)?.let { parseMsgView(it) }

        // peer falls back to the requested with when it is absent. canText, canMedia and joined
        // default to true; every other flag defaults to false and every number to 0.
        Conversation(
            peer = raw.getString("peer").ifEmpty { with },
            online = raw.getBoolean("online"),
            lastSeen = raw.getLong("lastSeen"),
            title = raw.getString("title"),
            messages = msgs,
            typing = raw.getBoolean("typing"),
            bot = raw.getBoolean("bot"),
            firstUnread = raw.getLong("firstUnread"),
            pinned = pinned,
            blocked = raw.getBoolean("blocked"),
            blockedMe = raw.getBoolean("blockedMe"),
            rev = raw.getString("rev"),
            same = raw.getBoolean("same"),
            group = raw.getBoolean("group"),
            members = raw.getLong("members").toInt(),
            onlineCount = raw.getLong("onlineCount").toInt(),
            typingWho = raw.getString("typingWho"),
            verified = raw.getBoolean("verified"),
            rights = raw.getLong("rights").toInt(),
            canText = raw.booleanOrDefault("canText", true),
            canMedia = raw.booleanOrDefault("canMedia", true),
            channel = raw.getBoolean("channel"),
            joined = raw.booleanOrDefault("joined", true),
            slug = raw.getString("slug"),
            discussion = raw.getString("discussion"),
            participants = parseParticipants(raw),
            typed = raw.getBoolean("typed"),
        )
    }

    /**
     * Sends the same messages request as fetchMessages with after=0 and returns only firstUnread,
     * which is 0 when absent. The connection setup and status handling repeat openConnection and
     * readResponse inline, with the same timeouts.
     */
    suspend fun getUnreadCount(authToken: String, with: String): Result<Long> = runCatching {
        withContext(Dispatchers.IO) {
            val url = URL("$baseUrl/messages?with=${URLEncoder.encode(with, "UTF-8")}&after=0")
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "GET"
            conn.connectTimeout = 8000
            conn.readTimeout = 12000
            conn.setRequestProperty("Authorization", "Bearer $authToken")
            val stream = if (conn.responseCode in 200..299) conn.inputStream else conn.errorStream
            val raw = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
            conn.disconnect()
            if (conn.responseCode !in 200..299) error("HTTP ${conn.responseCode}: $raw")
            json.parseToJsonElement(raw).jsonObject.getLong("firstUnread")
        }
    }

    /**
     * Takes a JsonElement so that both array entries and nested objects can be passed; decoding
     * fails if the element does not match MsgView.
     */
    private fun parseMsgView(j: JsonElement) = json.decodeFromJsonElement<MsgView>(j)

    /**
     * Not wrapped in runCatching, so network and HTTP errors propagate as exceptions. Callers
     * outside the Result-returning methods must catch them.
     */
    suspend fun requestJson(url: String, authToken: String): String = withContext(Dispatchers.IO) {
        val conn = openConnection(url, "GET", authToken)
        return@withContext readResponse(conn)
    }

    /**
     * Posts the whole array in one request labelled image/jpeg with a 60 s read timeout. On
     * success the response body is read and ignored.
     */
    suspend fun uploadBytes(authToken: String, data: ByteArray): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            val url = URL("$baseUrl/upload")
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.connectTimeout = 8000
            conn.readTimeout = 60000
            conn.doOutput = true
            conn.setRequestProperty("Authorization", "Bearer $authToken")
            conn.setRequestProperty("Content-Type", "image/jpeg")
            conn.setRequestProperty("Content-Length", data.size.toString())

            // The body is written and the stream closed before responseCode is read, because
            // reading the status completes the exchange.
            conn.outputStream.use { it.write(data) }

            val stream =
                if (conn.responseCode in 200..299) {
                    conn.inputStream
                } else {
                    conn.errorStream
                }
            val raw = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
            conn.disconnect()

            if (conn.responseCode !in 200..299) error("HTTP ${conn.responseCode}: $raw")
        }
        Unit
    }

    /**
     * Streams the input with chunked transfer encoding, so the body is never held whole in memory
     * and the size travels only in the X-Total-Bytes header. The result is the bytes field of the
     * response, or 0 when absent.
     */
    suspend fun uploadStream(
        authToken: String,
        contentType: String,
        totalBytes: Long,
        chunkBytes: Int,
        stream: InputStream,
        onProg: (bytesSent: Long) -> Unit,
    ): Result<Long> = runCatching {
        withContext(Dispatchers.IO) {
            val url = URL("$baseUrl/upload/chunk")
            val conn = url.openConnection() as HttpURLConnection
            conn.requestMethod = "POST"
            conn.connectTimeout = 8000
            conn.readTimeout = 60000
            conn.doOutput = true
            conn.setRequestProperty("Authorization", "Bearer $authToken")
            conn.setRequestProperty("Content-Type", contentType.ifEmpty { "application/octet-stream" })
            conn.setRequestProperty("X-Total-Bytes", totalBytes.toString())
            // The chunk size has a floor of 8 KiB, e.g. chunkBytes=1000 gives 8192, while 65536
            // stays 65536.
            conn.setChunkedStreamingMode(chunkBytes.coerceAtLeast(8 * 1024))

            val buf = ByteArray(128 * 1024)
            var sent = 0L
            conn.outputStream.use { outv ->
                while (true) {
                    // A read into a non-empty buffer returns at least one byte or -1 at end of
                    // stream, so the loop ends only when the source is exhausted.
                    val n = stream.read(buf)
                    if (n <= 0) break
                    outv.write(buf, 0, n)
                    sent += n
                    // onProg runs on the IO thread after each write and receives the running
                    // total, e.g. 131072 and then 262144 for two full buffers.
                    onProg(sent)
                }
                outv.flush()
            }

            // The status is stored once in resCode and reused for both the stream choice and the
            // final check.
            val resCode = conn.responseCode
            val resStream =
                if (resCode in 200..299) {
                    conn.inputStream
                } else {
                    conn.errorStream
                }
            val raw = resStream?.bufferedReader()?.use { it.readText() }.orEmpty()
            conn.disconnect()

            if (resCode !in 200..299) error("HTTP $resCode: $raw")
            // A 2xx body that is not a JSON object makes parsing throw, which fails the Result
            // even though the upload was accepted.
            val obj = json.parseToJsonElement(raw).jsonObject
            obj.getLong("bytes")
        }
    }

    /**
     * Each member is escaped into a JSON array, and an empty list sends []. The result is the peer
     * field, or an empty string when absent.
     */
    suspend fun createGroup(authToken: String, title: String, members: List<String>): Result<String> = runCatching {
        val payload =
            "{\"title\":" + jsonString(title) + ",\"members\":" +
                members.joinToString(",", prefix = "[", postfix = "]") { jsonString(it) } + "}"
        val raw = postJson("$baseUrl/groups/create", authToken, payload)
        json.parseToJsonElement(raw).jsonObject.getString("peer")
    }



    suspend fun startUpload(authToken: String, total: Long, name: String, isVideo: Boolean, w: Int, h: Int, dur: Int, thumb: ByteArray?): Result<String> = runCatching {
        // For example, total=5000, name "a b.jpg" and isVideo=false give size=5000&name=a+b.jpg. A
        // video adds &video=1 with w, h and dur.
        val q = "size=$total&name=${URLEncoder.encode(name, "UTF-8")}" +
            (if (isVideo) "&video=1&w=$w&h=$h&dur=$dur" else "")
        // The thumbnail is the request body, labelled image/jpeg; a null thumb sends an empty
        // body. The id returned below is the key for uploadOffset, uploadChunk and finishUpload.
        val raw = uploadRequest("$baseUrl/upload/start?$q", authToken, "image/jpeg", thumb ?: ByteArray(0))
        json.parseToJsonElement(raw).jsonObject.getString("id")
    }

    /** A negative [quality] leaves the quality parameter out. */
    /** Bytes the server holds of upload [id]; -1 when it does not know the upload. */
    suspend fun uploadOffset(authToken: String, id: String): Result<Long> = runCatching {
        withContext(Dispatchers.IO) {
            val conn = openConnection("$baseUrl/upload/status?id=${URLEncoder.encode(id, "UTF-8")}", "GET", authToken)
            // 404 is checked before readResponse, which would throw on it. Mapping it to -1 lets a
            // caller tell an unknown upload apart from other errors.
            if (conn.responseCode == 404) {
                conn.disconnect()
                -1L
            } else {
                // Any other status goes through readResponse, which disconnects and throws on
                // non-2xx; on success the have field is returned, or 0 when absent.
                json.parseToJsonElement(readResponse(conn)).jsonObject.getLong("have")
            }
        }
    }

    /**
     * PUTs [length] bytes of [stream] at [offset] of upload [id]; the result is the bytes the server
     * then holds (409 answers it too), -1 when the upload is gone. Progress counts this chunk's bytes.
     */
    suspend fun uploadChunk(
        authToken: String, id: String, offset: Long, length: Int, stream: InputStream, onProg: (Long) -> Unit,
    ): Result<Long> = runCatching {
        withContext(Dispatchers.IO) {
            val conn = openConnection("$baseUrl/upload/chunk?id=${URLEncoder.encode(id, "UTF-8")}&offset=$offset", "PUT", authToken)
            // Raises the 12 s read timeout from openConnection to 120 s, so the server has up to
            // two minutes to answer after the chunk is written.
            conn.readTimeout = 120_000
            conn.doOutput = true
            // Fixed-length mode sends exactly length bytes without buffering them. Writing more or
            // fewer fails the request, which is why the loop stops at length.
            conn.setFixedLengthStreamingMode(length)
            conn.setRequestProperty("Content-Type", "application/octet-stream")
            val buf = ByteArray(64 * 1024)
            var sent = 0L
            conn.outputStream.use { out ->
                while (sent < length) {
                    // Reads at most what remains of this chunk. With length=100000 and a 65536
                    // buffer it reads 65536 and then 34464, so bytes past the chunk stay in stream
                    // for the next call.
                    val n = stream.read(buf, 0, minOf(buf.size.toLong(), length - sent).toInt())
                    // A source that ends before length bytes throws here and becomes a failed
                    // Result instead of sending a short chunk.
                    if (n <= 0) throw IllegalStateException("source ended early")
                    out.write(buf, 0, n)
                    sent += n
                    onProg(sent)
                }
            }
            val code = conn.responseCode
            val raw = (if (code in 200..299) conn.inputStream else conn.errorStream)
                ?.bufferedReader()?.use { it.readText() }.orEmpty()
            conn.disconnect()
            when {
                // A 409 body carries have as a 2xx body does, so the caller can resume from the
                // server's count instead of failing. 404 maps to -1 as in uploadOffset.
                code in 200..299 || code == 409 -> json.parseToJsonElement(raw).jsonObject.getLong("have")
                code == 404 -> -1L
                else -> error("HTTP $code: $raw")
            }
        }
    }

    suspend fun finishUpload(authToken: String, id: String, quality: Int): Result<String> = runCatching {
        val extra = if (quality >= 0) "&q=$quality" else ""
        // Sends an empty JSON body and returns the key field, e.g. id=u1 with quality=80 posts to
        // upload/finish?id=u1&q=80.
        val raw = postJson("$baseUrl/upload/finish?id=${URLEncoder.encode(id, "UTF-8")}$extra", authToken, "{}")
        json.parseToJsonElement(raw).jsonObject.getString("key")
    }


    /**
     * Sends one fixed-length POST of size bytes, so the stream must supply exactly that many or
     * the request fails. The name parameter is added only when name is non-empty, and the key
     * field of the response is returned.
     */
    suspend fun uploadFile(authToken: String, stream: InputStream, size: Long, mime: String, name: String, onProg: ((Long) -> Unit)?): Result<String> = runCatching {
        withContext(Dispatchers.IO) {
            val conn = URL("$baseUrl/upload/file" + if (name.isNotEmpty()) "?name=${URLEncoder.encode(name, "UTF-8")}" else "").openConnection() as HttpURLConnection
            conn.requestMethod = "POST"; conn.connectTimeout = 8000; conn.readTimeout = 60000
            conn.doOutput = true
            conn.setRequestProperty("Authorization", "Bearer $authToken")
            conn.setRequestProperty("Content-Type", mime.ifEmpty { "application/octet-stream" })
            conn.setRequestProperty("Content-Length", size.toString())
            conn.setFixedLengthStreamingMode(size)
            val buf = ByteArray(128 * 1024); var sent = 0L
            conn.outputStream.use { outv ->
                while (true) { val n = stream.read(buf); if (n <= 0) break; outv.write(buf, 0, n); sent += n; onProg?.invoke(sent) }
            }
            val st = if (conn.responseCode in 200..299) conn.inputStream else conn.errorStream
            val raw = st?.bufferedReader()?.use { it.readText() }.orEmpty(); conn.disconnect()
            if (conn.responseCode !in 200..299) error("HTTP ${conn.responseCode}: $raw")
            // The key is read leniently, so a success response without it gives an empty string.
            json.parseToJsonElement(raw).jsonObject.getString("key")
        }
    }

    suspend fun setTyping(authToken: String, to: String): Result<Unit> = runCatching {
        // Sends only the escaped recipient; the response body is ignored.
        postJson("$baseUrl/typing", authToken, "{\"to\":${jsonString(to)}}")
        Unit
    }

    /**
     * Returns (free, why): the free flag and the server's reason text, which is empty when absent.
     * Both slug and id are URL-encoded, and an empty id is still sent as id=.
     */
    suspend fun checkChannelSlug(authToken: String, slug: String, id: String): Result<Pair<Boolean, String>> = runCatching {
        val raw = json.parseToJsonElement(
            requestJson("$baseUrl/channels/check?slug=${URLEncoder.encode(slug, "UTF-8")}&id=${URLEncoder.encode(id, "UTF-8")}", authToken),
        ).jsonObject
        raw.getBoolean("free") to raw.getString("why")
    }

    suspend fun getFriends(authToken: String): Result<FriendsView> = runCatching {
        // Decodes the whole response into FriendsView, so a mismatch fails the Result.
        json.decodeFromJsonElement<FriendsView>(json.parseToJsonElement(requestJson("$baseUrl/friends", authToken)))
    }

    suspend fun createChannel(authToken: String, title: String, about: String, slug: String): Result<String> = runCatching {
        // All three values are escaped, and the new channel's peer field is returned, or an empty
        // string when absent.
        json.parseToJsonElement(postJson("$baseUrl/channels/create", authToken, "{\"title\":${jsonString(title)},\"about\":${jsonString(about)},\"slug\":${jsonString(slug)}}")).jsonObject.getString("peer")
    }

    suspend fun setChannelSlug(authToken: String, id: String, slug: String): Result<Unit> = runCatching {
        postJson("$baseUrl/channels/slug", authToken, "{\"id\":${jsonString(id)},\"slug\":${jsonString(slug)}}"); Unit
    }

    suspend fun setGroupAbout(authToken: String, id: String, about: String): Result<Unit> = runCatching {
        postJson("$baseUrl/groups/about", authToken, "{\"id\":${jsonString(id)},\"about\":${jsonString(about)}}"); Unit
    }

    suspend fun getFriendState(authToken: String, act: String, nick: String): Result<String> = runCatching {
        // act is placed in the path without URL encoding, so it must already be a plain path
        // segment. The result is the state field, or empty when absent.
        json.parseToJsonElement(postJson("$baseUrl/friends/$act", authToken, "{\"nick\":${jsonString(nick)}}")).jsonObject.getString("state")
    }

    suspend fun forwardMessages(authToken: String, ids: List<Long>, to: String): Result<Unit> = runCatching {
        // ids become a JSON array of plain numbers, e.g. [3,7] gives {"ids":[3,7],"to":...}; an
        // empty list sends [].
        postJson("$baseUrl/messages/forward", authToken, "{\"ids\":${ids.joinToString(",", "[", "]")},\"to\":${jsonString(to)}}"); Unit
    }

    suspend fun editMessage(authToken: String, id: Long, body: String): Result<MsgView> = runCatching {
        // Returns the edited message decoded from the response, as sendMessage does.
        parseMsgView(json.parseToJsonElement(postJson("$baseUrl/messages/edit", authToken, "{\"id\":$id,\"body\":${jsonString(body)}}")).jsonObject)
    }

    suspend fun startCall(authToken: String, to: String, video: Boolean): Result<JsonObject> = runCatching {
        // Returns the raw response object unparsed, leaving the caller to read the call fields.
        json.parseToJsonElement(postJson("$baseUrl/calls/start", authToken, "{\"to\":${jsonString(to)},\"video\":$video}")).jsonObject
    }

    suspend fun createDeviceSession(authToken: String, device: String, app: String, os: String): Result<Unit> = runCatching {
        postJson("$baseUrl/sessions/device", authToken, "{\"device\":${jsonString(device)},\"app\":${jsonString(app)},\"os\":${jsonString(os)}}"); Unit
    }

    suspend fun signalCall(authToken: String, callId: String, type: String, data: String): Result<JsonObject> = runCatching {
        // All three strings are escaped, so data can carry arbitrary text; the raw response object
        // is returned.
        json.parseToJsonElement(postJson("$baseUrl/calls/signal", authToken, "{\"call\":${jsonString(callId)},\"type\":${jsonString(type)},\"data\":${jsonString(data)}}")).jsonObject
    }

    suspend fun fetchJsonObject(after: Long, authToken: String): Result<JsonObject> = runCatching {
        // Runs the blocking long poll on the IO dispatcher and forwards after as since; parsing
        // happens afterwards, inside the same runCatching.
        val raw = withContext(Dispatchers.IO) { waitForCalls(after, authToken) }
        json.parseToJsonElement(raw).jsonObject
    }

    suspend fun endSession(authToken: String, id: String): Result<Unit> = runCatching {
        postJson("$baseUrl/sessions/end", authToken, "{\"id\":${jsonString(id)}}"); Unit
    }

    suspend fun uploadAvatar(authToken: String, contentType: String, bytes: ByteArray): Result<Unit> = runCatching {
        // Passes the caller's content type unchanged to uploadRequest and ignores the response
        // body.
        uploadRequest("$baseUrl/avatar", authToken, contentType, bytes); Unit
    }

    suspend fun deleteMessages(authToken: String, ids: List<Long>, forAll: Boolean): Result<Unit> = runCatching {
        // Same id array format as forwardMessages, plus forAll as a JSON boolean.
        postJson("$baseUrl/messages/delete", authToken, "{\"ids\":${ids.joinToString(",", "[", "]")},\"forAll\":$forAll}"); Unit
    }

    suspend fun joinChannel(authToken: String, id: String): Result<Unit> = runCatching {
        postJson("$baseUrl/channels/join", authToken, "{\"id\":${jsonString(id)}}"); Unit
    }

    suspend fun setGroupMemberMuted(authToken: String, id: String, nick: String, muted: Int): Result<Unit> = runCatching {
        // Shares the groups/member endpoint with setGroupMemberBan; here the muted key is sent as
        // a raw number.
        postJson("$baseUrl/groups/member", authToken, "{\"id\":${jsonString(id)},\"nick\":${jsonString(nick)},\"muted\":$muted}"); Unit
    }

    suspend fun setGroupDiscussion(authToken: String, id: String, group: String): Result<Unit> = runCatching {
        postJson("$baseUrl/channels/discussion", authToken, "{\"id\":${jsonString(id)},\"group\":${jsonString(group)}}"); Unit
    }

    suspend fun uploadAvatarVideo(authToken: String, bytes: ByteArray): Result<Unit> = runCatching {
        // Always labels the bytes as video/mp4, whatever their actual content.
        uploadRequest("$baseUrl/avatar/video", authToken, "video/mp4", bytes); Unit
    }

    suspend fun getProfile(authToken: String, nick: String): Result<ProfileView> = runCatching {
        val raw = json.parseToJsonElement(
            requestJson(
                if (nick.isEmpty()) "$baseUrl/profile" else "$baseUrl/profile?nick=${URLEncoder.encode(nick, "UTF-8")}",
                authToken,
            ),
        ).jsonObject
        // game and perms are each decoded inside their own runCatching, so a malformed value gives
        // a null game or a default RankPerms rather than failing the whole profile.
        ProfileView(
            nick = raw.getString("nick"),
            bio = raw.getString("bio"),
            video = raw.getBoolean("video"),
            name = raw.getString("name"),
            hideSeen = raw.getBoolean("hideSeen"),
            bot = raw.getBoolean("bot"),
            verified = raw.getBoolean("verified"),
            game = raw["game"]?.let { runCatching { json.decodeFromJsonElement<GameCard>(it) }.getOrNull() },
            perms = raw["perms"]?.let { runCatching { json.decodeFromJsonElement<RankPerms>(it) }.getOrNull() } ?: RankPerms(),
            canVerify = raw.getBoolean("canVerify"),
            v = raw.getLong("v"),
        )
    }

    suspend fun setGroupMemberBan(authToken: String, id: String, nick: String, ban: Boolean): Result<Unit> = runCatching {
        // Same endpoint as setGroupMemberMuted, but with a ban boolean in place of muted.
        postJson("$baseUrl/groups/member", authToken, "{\"id\":${jsonString(id)},\"nick\":${jsonString(nick)},\"ban\":$ban}"); Unit
    }

    suspend fun setGroupPerms(authToken: String, id: String, perms: Int): Result<Unit> = runCatching {
        postJson("$baseUrl/groups/perms", authToken, "{\"id\":${jsonString(id)},\"perms\":$perms}"); Unit
    }

    suspend fun setVerify(authToken: String, nick: String, on: Boolean): Result<Unit> = runCatching {
        postJson("$baseUrl/verify", authToken, "{\"nick\":${jsonString(nick)},\"on\":$on}"); Unit
    }

    /**
     * Throws like requestJson rather than returning a Result. Kotlin's toByteArray encodes as
     * UTF-8, which suits the JSON content type.
     */
    suspend fun postJson(url: String, authToken: String, body: String): String = withContext(Dispatchers.IO) {
        val conn = openConnection(url, "POST", authToken)
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json")

        // The body must be written and the stream closed before readResponse reads the status.
        conn.outputStream.use { out -> out.write(body.toByteArray()) }

        return@withContext readResponse(conn)
    }

    suspend fun getInvitePreview(authToken: String, code: String): Result<InviteView> = runCatching {
        val raw = requestJson("$baseUrl/groups/preview?code=${URLEncoder.encode(code, "UTF-8")}", authToken)
        // Decodes the whole response into InviteView; the code is URL-encoded into the query.
        json.decodeFromJsonElement<InviteView>(json.parseToJsonElement(raw))
    }

    suspend fun joinGroup(authToken: String, code: String): Result<String> = runCatching {
        json.parseToJsonElement(postJson("$baseUrl/groups/join", authToken, "{\"code\":${jsonString(code)}}")).jsonObject.getString("peer")
    }

    suspend fun createGroupInvite(authToken: String, id: String, reset: Boolean): Result<String> = runCatching {
        // Returns the link field, or an empty string when absent; reset is sent as a JSON boolean.
        json.parseToJsonElement(postJson("$baseUrl/groups/invite", authToken, "{\"id\":${jsonString(id)},\"reset\":$reset}")).jsonObject.getString("link")
    }

    suspend fun setGroupAdmin(authToken: String, id: String, nick: String, rights: Int): Result<Unit> = runCatching {
        postJson("$baseUrl/groups/admin", authToken, "{\"id\":${jsonString(id)},\"nick\":${jsonString(nick)},\"rights\":$rights}"); Unit
    }

    suspend fun setGroupAvatar(authToken: String, id: String, bytes: ByteArray): Result<Unit> = runCatching {
        uploadRequest("$baseUrl/groups/avatar?id=${URLEncoder.encode(id, "UTF-8")}", authToken, "image/jpeg", bytes); Unit
    }

    /**
     * Used by startUpload and the three avatar uploads. It posts the whole array with the given
     * content type and a 60 s read timeout, returns the body, and sets up its connection inline
     * rather than through openConnection.
     */
    private suspend fun uploadRequest(url: String, authToken: String, contentType: String, data: ByteArray): String = withContext(Dispatchers.IO) {
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.connectTimeout = 8000
        conn.readTimeout = 60000
        conn.doOutput = true
        conn.setRequestProperty("Authorization", "Bearer $authToken")
        conn.setRequestProperty("Content-Type", contentType)
        conn.setRequestProperty("Content-Length", data.size.toString())
        conn.outputStream.use { it.write(data) }
        val st = if (conn.responseCode in 200..299) conn.inputStream else conn.errorStream
        val raw = st?.bufferedReader()?.use { it.readText() }.orEmpty()
        conn.disconnect()
        if (conn.responseCode !in 200..299) error("HTTP ${conn.responseCode}: $raw")
        raw
    }

    /**
     * This blocks for up to the 40 s read timeout while the server holds the request open (the first poll, since < 0, only peeks). A
     * timeout surfaces as an exception, which fetchJsonObject returns as a failure.
     */
    private fun waitForCalls(since: Long, authToken: String): String {
        // A negative since sends peek=1 in place of since, e.g. -1 gives calls/wait?peek=1 and 42
        // gives calls/wait?since=42.
        val url = URL("$baseUrl/calls/wait?" + if (since < 0) "peek=1" else "since=$since")
        val conn = url.openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        conn.connectTimeout = 8000
        conn.readTimeout = 40000
        conn.setRequestProperty("Authorization", "Bearer $authToken")
        // Status handling matches readResponse: the error body is read, the connection is
        // disconnected, and then a non-2xx status throws.
        val stream = if (conn.responseCode in 200..299) conn.inputStream else conn.errorStream
        val raw = stream?.bufferedReader()?.use { it.readText() }.orEmpty()
        conn.disconnect()
        if (conn.responseCode !in 200..299) error("HTTP ${conn.responseCode}: $raw")
        return raw
    }

}
