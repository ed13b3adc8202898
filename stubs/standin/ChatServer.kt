// Stand-in for the chat server (outside code that cannot be had here): an in-memory HTTP server on loopback with the endpoints the app calls.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.put

/** A handler throws this to answer with [status] and `{"error": message}`. */
class HttpError(val status: Int, override val message: String) : RuntimeException(message)

/** One request as a route handler sees it. [nick]/[sessionId] are "" on routes that need no token. */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val body: JsonObject,
    val nick: String,
    val sessionId: String,
) {
    /** Query parameter, "" when absent. */
    fun q(name: String): String = query[name] ?: ""

    /** Numeric query parameter, 0 when absent; not a number gives 400. */
    fun qLong(name: String): Long {
        val v = query[name] ?: return 0L
        return v.toLongOrNull() ?: throw HttpError(400, "bad $name")
    }

    /** String body field, "" when absent or null. An object or array gives 400. */
    fun str(name: String): String {
        val e = body[name] ?: return ""
        if (e is JsonNull) return ""
        return runCatching { e.jsonPrimitive.contentOrNull }.getOrNull() ?: throw HttpError(400, "bad $name")
    }

    /** Boolean body field, null when absent or null; anything but true/false gives 400. */
    fun optBool(name: String): Boolean? {
        val e = body[name] ?: return null
        if (e is JsonNull) return null
        return runCatching { e.jsonPrimitive.booleanOrNull }.getOrNull() ?: throw HttpError(400, "bad $name")
    }

    fun bool(name: String, default: Boolean = false): Boolean = optBool(name) ?: default

    /** Numeric body field, 0 when absent or null; anything else gives 400. */
    fun long(name: String): Long {
        val e = body[name] ?: return 0L
        if (e is JsonNull) return 0L
        return runCatching { e.jsonPrimitive.longOrNull }.getOrNull() ?: throw HttpError(400, "bad $name")
    }
}

/** A user's preferences for one chat, as set by POST /chats/prefs. */
data class ChatPrefs(val pinned: Boolean = false, val muted: Boolean = false, val archived: Boolean = false)

/** Snapshot of a stored message (test helper view). [hiddenFor] = users who cleared it for themselves. */
data class StoredMessage(
    val id: Long,
    val from: String,
    val to: String,
    val body: String,
    val timestamp: Long,
    val read: Boolean,
    val replyTo: Long,
    val media: String,
    val kind: String,
    val hiddenFor: Set<String>,
    val pinned: Boolean = false,
    /** For a forwarded copy: the first author's nick, else "". */
    val forwardNick: String = "",
)

/** Snapshot of a device session (one token). */
data class DeviceSession(
    val id: String,
    val nick: String,
    val token: String,
    val device: String,
    val app: String,
    val os: String,
    val created: Long,
    val lastUsed: Long,
)

/**
 * In-memory chat server. All state lives behind one lock; every request and every helper takes it.
 * [clock] gives epoch milliseconds (tests may pass a fake one to move time, e.g. past a code's expiry).
 */
class ChatServer(private val clock: () -> Long = System::currentTimeMillis) : AutoCloseable {

    // ---------------------------------------------------------------- state

    private class User(val nick: String, var name: String) {
        var bio = ""
        var online = false
        var lastSeen = 0L
        var ver = 1L
    }

    private class Session(val id: String, val nick: String, val token: String, val created: Long) {
        var device = ""
        var app = ""
        var os = ""
        var lastUsed = created
    }

    /** status: pending | approved (not yet polled) | used (polled ok once) | denied | expired */
    private class LoginCode(val code: String, val nick: String, val expiresAt: Long) {
        var status = "pending"
    }

    private class Msg(
        val id: Long,
        val from: String,
        val to: String,
        var body: String,
        val timestamp: Long,
        val replyTo: Long,
        val media: String,
        val kind: String,
    ) {
        var read = false
        var edited = false
        val hiddenFor = mutableSetOf<String>()
        /** For a forwarded copy: the first author's display name and nick. */
        var forward = ""
        var forwardNick = ""
        /** Reactions by nick: one emoji each. */
        val reactions = LinkedHashMap<String, String>()
    }

    /** A one-to-one chat between [a] and [b] (a == b for a chat with oneself). */
    private class Chat(val a: String, val b: String, val created: Long) {
        val msgs = mutableListOf<Msg>()
        val prefs = HashMap<String, ChatPrefs>()
        /** Pinned message ids, oldest pin first (shared by both sides). */
        val pins = mutableListOf<Long>()
        /** Bumped on every change inside the chat (message, read, prefs, clear). */
        var version = 0L
        fun has(nick: String) = nick == a || nick == b
        fun peerOf(nick: String) = if (nick == a) b else a
    }

    private val lock = Any()
    private val users = LinkedHashMap<String, User>()          // key: lowercased nick
    private val sessions = LinkedHashMap<String, Session>()    // key: token
    private val codes = LinkedHashMap<String, LoginCode>()     // key: code, insertion order = age
    private val chats = HashMap<String, Chat>()                // key: chatKey(a, b)
    private val typingUntil = HashMap<Pair<String, String>, Long>() // (from, to) -> until
    private val pushTokens = LinkedHashMap<String, String>()   // push token -> session id
    private var nextMsgId = 0L
    private val random = SecureRandom()

    private fun now() = clock()

    // ---------------------------------------------------------------- routes

    private class Route(val auth: Boolean, val handler: (Call) -> JsonObject)

    private val routes = HashMap<String, Route>()

    /** Adds an endpoint. The handler runs under the state lock; throw [HttpError] for a non-200 answer. */
    private fun route(method: String, path: String, auth: Boolean = true, handler: (Call) -> JsonObject) {
        routes["$method $path"] = Route(auth, handler)
    }

    init {
        // Login (no token)
        route("POST", "/auth/start", auth = false, ::authStart)
        route("GET", "/auth/poll", auth = false, ::authPoll)
        route("POST", "/auth/approve", handler = ::authApprove)
        // Session / presence
        route("POST", "/presence", handler = ::presence)
        route("POST", "/logout", handler = ::logout)
        route("GET", "/sessions", handler = ::listSessions)
        route("POST", "/sessions/end", handler = ::endSession)
        route("POST", "/sessions/device", handler = ::deviceSession)
        route("POST", "/push/token", handler = ::pushToken)
        // Chats
        route("GET", "/chats", handler = ::chatList)
        route("POST", "/chats/prefs", handler = ::setPrefs)
        route("POST", "/chats/clear", handler = ::clearChat)
        route("GET", "/search", handler = ::searchUsers)
        route("GET", "/search/messages", handler = ::searchMessages)
        route("GET", "/messages", handler = ::getMessages)
        route("POST", "/messages/send", handler = ::sendMessageRoute)
        route("POST", "/typing", handler = ::typing)
        route("POST", "/messages/edit", handler = ::editMessage)
        route("POST", "/messages/delete", handler = ::deleteMessages)
        route("POST", "/messages/react", handler = ::react)
        route("POST", "/messages/pin", handler = ::pinMessage)
        route("POST", "/messages/forward", handler = ::forwardMessages)
        route("GET", "/profile", handler = ::profile)
        // Calls (signalling only; media goes peer to peer)
        route("POST", "/calls/start", handler = ::startCall)
        route("POST", "/calls/signal", handler = ::signalCall)
        route("GET", "/calls/wait", handler = ::waitCalls)
    }

    // ---------------------------------------------------------------- lifecycle

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Starts listening on 127.0.0.1:[port] (0 = any free port). */
    fun start(port: Int = 0): ChatServer {
        synchronized(lock) {
            check(server == null) { "already started" }
            val s = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
            val ex = Executors.newCachedThreadPool { r -> Thread(r, "standin-http").apply { isDaemon = true } }
            s.createContext("/") { handle(it) }
            s.executor = ex
            s.start()
            server = s
            executor = ex
        }
        return this
    }

    /** "http://127.0.0.1:PORT" */
    val url: String
        get() = synchronized(lock) {
            val s = checkNotNull(server) { "not started" }
            "http://127.0.0.1:${s.address.port}"
        }

    fun stop() {
        val s: HttpServer?
        val ex: ExecutorService?
        synchronized(lock) {
            s = server; ex = executor
            server = null; executor = null
        }
        s?.stop(0)
        ex?.shutdownNow()
    }

    override fun close() = stop()

    // ---------------------------------------------------------------- test helpers

    fun approve(code: String) = synchronized(lock) { decide(code, true) }

    fun deny(code: String) = synchronized(lock) { decide(code, false) }

    /** Makes the code expired whatever its state (an already used code stays used). */
    fun expire(code: String) = synchronized(lock) {
        val lc = codes[code] ?: throw IllegalArgumentException("unknown code $code")
        if (lc.status != "used") lc.status = "expired"
    }

    /** Codes waiting for approval, newest last. */
    fun pendingCodes(): List<String> = synchronized(lock) {
        codes.values.filter { refresh(it) == "pending" }.map { it.code }
    }

    /** Creates the user, or renames an existing one. */
    fun addUser(nick: String, name: String = nick): Unit = synchronized(lock) {
        val u = ensureUser(nick)
        if (u.name != name) { u.name = name; u.ver++ }
    }

    /** New session token for [nick] (user created if missing), as if a login had been approved. */
    fun login(nick: String): String = synchronized(lock) { newSession(ensureUser(nick).nick).token }

    /** Token of [nick]'s newest session, or a new one via [login]. */
    fun tokenOf(nick: String): String = synchronized(lock) {
        val u = ensureUser(nick)
        sessions.values.lastOrNull { it.nick == u.nick }?.token ?: newSession(u.nick).token
    }

    /** Stores a message as if [from] had sent it; both users must exist. Returns its id. */
    fun sendMessage(from: String, to: String, body: String): Long = synchronized(lock) {
        val f = user(from) ?: throw IllegalArgumentException("no user $from")
        val t = user(to) ?: throw IllegalArgumentException("no user $to")
        store(f.nick, t.nick, body, 0L, "").id
    }

    /** Presence as last reported through POST /presence (false for unknown users). */
    fun online(nick: String): Boolean = synchronized(lock) { user(nick)?.online ?: false }

    fun chatPrefs(owner: String, with: String): ChatPrefs = synchronized(lock) {
        val o = user(owner) ?: return@synchronized ChatPrefs()
        val w = user(with) ?: return@synchronized ChatPrefs()
        chats[chatKey(o.nick, w.nick)]?.prefs?.get(o.nick) ?: ChatPrefs()
    }

    /** All stored messages between [a] and [b], oldest first (including ones hidden for one side). */
    fun messages(a: String, b: String): List<StoredMessage> = synchronized(lock) {
        val ua = user(a) ?: return@synchronized emptyList()
        val ub = user(b) ?: return@synchronized emptyList()
        val chat = chats[chatKey(ua.nick, ub.nick)]
        chat?.msgs.orEmpty().map {
            StoredMessage(
                it.id, it.from, it.to, it.body, it.timestamp, it.read, it.replyTo, it.media, it.kind, it.hiddenFor.toSet(),
                it.id in chat!!.pins, it.forwardNick,
            )
        }
    }

    /** [nick]'s device sessions, oldest first. */
    fun sessions(nick: String): List<DeviceSession> = synchronized(lock) {
        val u = user(nick) ?: return@synchronized emptyList()
        sessions.values.filter { it.nick == u.nick }
            .map { DeviceSession(it.id, it.nick, it.token, it.device, it.app, it.os, it.created, it.lastUsed) }
    }

    /** Push tokens registered (and not turned off) by [nick]'s live sessions. */
    fun pushTokens(nick: String): List<String> = synchronized(lock) {
        val u = user(nick) ?: return@synchronized emptyList()
        val ids = sessions.values.filter { it.nick == u.nick }.map { it.id }.toSet()
        pushTokens.filterValues { it in ids }.keys.toList()
    }

    /** True once [nick] has long-polled /calls/wait (so call events reach it). */
    fun pollingForCalls(nick: String): Boolean = synchronized(lock) { user(nick)?.nick in callPollers }

    /** Call events queued for [nick], oldest first (the last [CALL_EVENTS_KEPT]). */
    fun callEvents(nick: String): List<JsonObject> = synchronized(lock) {
        callQueues[user(nick)?.nick].orEmpty().map { it.second }
    }

    /** Id of the call [nick] is in (ringing or talking), or null. */
    fun activeCall(nick: String): String? = synchronized(lock) {
        val n = user(nick)?.nick ?: return@synchronized null
        liveCalls().firstOrNull { it.has(n) }?.id
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private fun handle(ex: HttpExchange) {
        try {
            val (status, body) = try {
                200 to dispatch(ex)
            } catch (e: HttpError) {
                e.status to errorBody(e.message)
            } catch (e: IllegalArgumentException) { // includes malformed JSON
                400 to errorBody("bad request")
            } catch (e: Exception) {
                500 to errorBody("internal error: ${e.message}")
            }
            val bytes = body.toString().toByteArray(Charsets.UTF_8)
            ex.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        } catch (_: Exception) {
            // client went away
        } finally {
            ex.close()
        }
    }

    private fun errorBody(msg: String) = buildJsonObject { put("error", msg) }

    private fun dispatch(ex: HttpExchange): JsonObject {
        val method = ex.requestMethod.uppercase()
        val path = ex.requestURI.path.trimEnd('/').ifEmpty { "/" }
        val raw = ex.requestBody.use { it.readBytes() }.toString(Charsets.UTF_8)
        val route = routes["$method $path"] ?: throw HttpError(404, "not found")
        val query = parseQuery(ex.requestURI.rawQuery)
        synchronized(lock) {
            var nick = ""
            var sid = ""
            if (route.auth) {
                val h = ex.requestHeaders.getFirst("Authorization").orEmpty()
                val token = if (h.startsWith("Bearer ")) h.removePrefix("Bearer ").trim() else ""
                val s = sessions[token] ?: throw HttpError(401, "unauthorized")
                s.lastUsed = now()
                nick = s.nick
                sid = s.id
            }
            val body = if (raw.isBlank()) JsonObject(emptyMap())
            else Json.parseToJsonElement(raw) as? JsonObject ?: throw HttpError(400, "body must be a JSON object")
            return route.handler(Call(method, path, query, body, nick, sid))
        }
    }

    private fun parseQuery(raw: String?): Map<String, String> {
        if (raw.isNullOrEmpty()) return emptyMap()
        return raw.split('&').filter { it.isNotEmpty() }.associate { part ->
            val i = part.indexOf('=')
            val k = if (i < 0) part else part.substring(0, i)
            val v = if (i < 0) "" else part.substring(i + 1)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
    }

    // ---------------------------------------------------------------- internals (call under lock)

    private fun user(nick: String): User? = users[nick.trim().lowercase()]

    private fun ensureUser(nick: String): User {
        val n = nick.trim()
        require(n.isNotEmpty()) { "empty nick" }
        return users.getOrPut(n.lowercase()) { User(n, n) }
    }

    private fun peerUser(nick: String): User {
        if (nick.isBlank()) throw HttpError(400, "missing user")
        return user(nick) ?: throw HttpError(404, "no such user")
    }

    private fun newSession(nick: String): Session {
        val s = Session(randomHex(8), nick, randomHex(24), now())
        sessions[s.token] = s
        return s
    }

    private fun removeSession(s: Session) {
        sessions.remove(s.token)
        pushTokens.values.removeAll { it == s.id }
    }

    private fun randomHex(bytes: Int): String {
        val b = ByteArray(bytes)
        random.nextBytes(b)
        return b.joinToString("") { "%02x".format(it) }
    }

    private fun hash(s: String): String =
        MessageDigest.getInstance("SHA-256").digest(s.toByteArray(Charsets.UTF_8))
            .take(8).joinToString("") { "%02x".format(it) }

    /** Moves a pending code past its expiry to "expired"; returns the status. */
    private fun refresh(lc: LoginCode): String {
        if (lc.status == "pending" && now() > lc.expiresAt) lc.status = "expired"
        return lc.status
    }

    private fun decide(code: String, allow: Boolean) {
        val lc = codes[code] ?: throw IllegalArgumentException("unknown code $code")
        check(refresh(lc) == "pending") { "code $code is ${lc.status}" }
        lc.status = if (allow) "approved" else "denied"
    }

    private fun chatKey(a: String, b: String) = if (a <= b) "$a\u0000$b" else "$b\u0000$a"

    private fun chatOf(a: String, b: String): Chat =
        chats.getOrPut(chatKey(a, b)) { if (a <= b) Chat(a, b, now()) else Chat(b, a, now()) }

    private fun store(
        from: String, to: String, body: String, replyTo: Long, media: String,
        kind: String = if (media.isNotEmpty()) "photo" else "",
    ): Msg {
        val chat = chatOf(from, to)
        val m = Msg(++nextMsgId, from, to, body, now(), replyTo, media, kind)
        if (from == to) m.read = true
        chat.msgs += m
        chat.version++
        typingUntil.remove(from to to)
        return m
    }

    private fun isTyping(from: String, to: String): Boolean =
        from != to && (typingUntil[from to to] ?: 0L) > now()

    private fun visible(chat: Chat?, me: String): List<Msg> = chat?.msgs.orEmpty().filter { me !in it.hiddenFor }

    private fun msgJson(m: Msg, me: String, chat: Chat): JsonObject = buildJsonObject {
        put("id", m.id)
        put("body", m.body)
        put("mine", m.from == me)
        put("timestamp", m.timestamp)
        put("read", m.read)
        put("edited", m.edited)
        put("reactions", buildJsonArray {
            m.reactions.values.distinct().forEach { e ->
                add(buildJsonObject {
                    put("emoji", e)
                    put("count", m.reactions.values.count { it == e })
                    put("mine", m.reactions[me] == e)
                })
            }
        })
        put("pinned", m.id in chat.pins)
        put("kind", m.kind)
        put("media", m.media)
        put("from", m.from)
        put("fromTitle", user(m.from)?.name ?: m.from)
        put("forward", m.forward)
        put("forwardNick", m.forwardNick)
        if (m.replyTo > 0) {
            val target = chat.msgs.firstOrNull { it.id == m.replyTo && me !in it.hiddenFor }
            put("reply", buildJsonObject {
                put("id", m.replyTo)
                if (target == null) {
                    put("gone", true)
                } else {
                    put("mine", target.from == me)
                    put("body", target.body)
                    put("kind", target.kind)
                    put("gone", false)
                    put("fromTitle", user(target.from)?.name ?: target.from)
                }
            })
        }
    }

    // ---------------------------------------------------------------- login

    private fun authStart(c: Call): JsonObject {
        val nick = c.str("nick").trim()
        if (nick.isEmpty()) throw HttpError(400, "nick required")
        val u = ensureUser(nick)
        var code: String
        do {
            code = "%06d".format(random.nextInt(1_000_000))
        } while (code in codes)
        val lc = LoginCode(code, u.nick, now() + 5 * 60 * 1000L)
        codes[code] = lc
        return buildJsonObject {
            put("code", code)
            put("expiresAt", lc.expiresAt)
        }
    }

    private fun authPoll(c: Call): JsonObject {
        val lc = codes[c.q("code")] ?: return buildJsonObject { put("status", "expired") }
        return when (refresh(lc)) {
            "pending" -> buildJsonObject { put("status", "pending") }
            "denied" -> buildJsonObject { put("status", "denied") }
            "approved" -> {
                lc.status = "used"
                val s = newSession(lc.nick)
                buildJsonObject {
                    put("status", "ok")
                    put("nick", lc.nick)
                    put("token", s.token)
                }
            }
            else -> buildJsonObject { put("status", "expired") }
        }
    }

    private fun authApprove(c: Call): JsonObject {
        val code = c.str("code")
        val allow = c.optBool("allow") ?: throw HttpError(400, "allow required")
        val lc = codes[code] ?: throw HttpError(404, "unknown code")
        if (lc.nick != c.nick) throw HttpError(403, "forbidden")
        if (refresh(lc) != "pending") throw HttpError(409, "code is ${lc.status}")
        lc.status = if (allow) "approved" else "denied"
        return JsonObject(emptyMap())
    }

    // ---------------------------------------------------------------- session / presence

    private fun presence(c: Call): JsonObject {
        val online = c.optBool("online") ?: throw HttpError(400, "online required")
        val u = user(c.nick)!!
        u.online = online
        u.lastSeen = now()
        return JsonObject(emptyMap())
    }

    private fun logout(c: Call): JsonObject {
        sessions.values.firstOrNull { it.id == c.sessionId }?.let { removeSession(it) }
        return JsonObject(emptyMap())
    }

    private fun listSessions(c: Call): JsonObject = buildJsonObject {
        put("sessions", buildJsonArray {
            sessions.values.filter { it.nick == c.nick }.forEach { s ->
                add(buildJsonObject {
                    put("id", s.id)
                    put("device", s.device)
                    put("app", s.app)
                    put("os", s.os)
                    put("created", s.created)
                    put("lastUsed", s.lastUsed)
                    put("current", s.id == c.sessionId)
                })
            }
        })
    }

    private fun endSession(c: Call): JsonObject {
        val id = c.str("id")
        val s = sessions.values.firstOrNull { it.id == id && it.nick == c.nick } ?: throw HttpError(404, "no such session")
        removeSession(s)
        return JsonObject(emptyMap())
    }

    private fun deviceSession(c: Call): JsonObject {
        val s = sessions.values.first { it.id == c.sessionId }
        s.device = c.str("device")
        s.app = c.str("app")
        s.os = c.str("os")
        return JsonObject(emptyMap())
    }

    private fun pushToken(c: Call): JsonObject {
        val token = c.str("token")
        if (token.isEmpty()) throw HttpError(400, "token required")
        if (c.bool("off")) {
            val owner = pushTokens[token]
            if (owner != null && sessions.values.any { it.id == owner && it.nick == c.nick }) pushTokens.remove(token)
        } else {
            pushTokens[token] = c.sessionId
        }
        return JsonObject(emptyMap())
    }

    // ---------------------------------------------------------------- chats

    private fun chatItem(me: String, chat: Chat): JsonObject {
        val peer = chat.peerOf(me)
        val pu = user(peer)!!
        val vis = visible(chat, me)
        val last = vis.lastOrNull()
        val prefs = chat.prefs[me] ?: ChatPrefs()
        val typing = isTyping(peer, me)
        return buildJsonObject {
            put("with", peer)
            put("title", pu.name)
            put("lastMessage", last?.body ?: "")
            put("updatedAt", last?.timestamp ?: chat.created)
            put("online", pu.online)
            put("lastSeen", pu.lastSeen)
            put("unread", vis.count { it.from == peer && it.to == me && peer != me && !it.read })
            put("lastMine", last != null && last.from == me)
            put("lastRead", last?.read ?: false)
            put("lastKind", last?.kind ?: "")
            put("lastFrom", last?.from ?: "")
            put("pinned", prefs.pinned)
            put("muted", prefs.muted)
            put("archived", prefs.archived)
            put("typing", typing)
            put("typingWho", if (typing) peer else "")
            put("bot", false)
            put("group", false)
            put("members", 0)
            put("verified", false)
            put("channel", false)
        }
    }

    /** {"rev","chats":[...]} or {"same":true,"rev"} when ?rev= equals the current revision. */
    private fun chatList(c: Call): JsonObject {
        val items = chats.values.filter { it.has(c.nick) }.map { chatItem(c.nick, it) }
            .sortedWith(
                compareByDescending<JsonObject> { it["pinned"]!!.jsonPrimitive.booleanOrNull }
                    .thenByDescending { it["updatedAt"]!!.jsonPrimitive.longOrNull },
            )
        val arr = JsonArray(items)
        // The revision is derived from the content, so anything visible that changes (messages, read
        // state, prefs, clear, presence, typing) changes it.
        val rev = hash(arr.toString())
        return if (c.q("rev") == rev) {
            buildJsonObject { put("same", true); put("rev", rev) }
        } else {
            buildJsonObject { put("rev", rev); put("chats", arr) }
        }
    }

    private fun setPrefs(c: Call): JsonObject {
        val peer = peerUser(c.str("with"))
        val pinned = c.optBool("pinned")
        val muted = c.optBool("muted")
        val archived = c.optBool("archived")
        val chat = chatOf(c.nick, peer.nick)
        val old = chat.prefs[c.nick] ?: ChatPrefs()
        chat.prefs[c.nick] = ChatPrefs(pinned ?: old.pinned, muted ?: old.muted, archived ?: old.archived)
        chat.version++
        return JsonObject(emptyMap())
    }

    private fun clearChat(c: Call): JsonObject {
        val peer = peerUser(c.str("with"))
        val forAll = c.bool("forAll")
        val chat = chats[chatKey(c.nick, peer.nick)] ?: return JsonObject(emptyMap())
        if (forAll) { chat.msgs.clear(); chat.pins.clear() } else chat.msgs.forEach { it.hiddenFor += c.nick }
        chat.version++
        return JsonObject(emptyMap())
    }

    private fun searchUsers(c: Call): JsonObject {
        val q = c.q("q").trim()
        val found = if (q.isEmpty()) emptyList() else users.values.filter {
            it.nick.contains(q, ignoreCase = true) || it.name.contains(q, ignoreCase = true)
        }.sortedBy { it.nick.lowercase() }
        return buildJsonObject {
            put("users", buildJsonArray {
                found.forEach { u ->
                    add(buildJsonObject {
                        put("nick", u.nick)
                        put("name", u.name)
                        put("title", u.name)
                        put("online", u.online)
                    })
                }
            })
        }
    }

    /** The caller's visible messages containing q, newest first, as FoundView. */
    private fun searchMessages(c: Call): JsonObject {
        val q = c.q("q").trim()
        val hits = if (q.isEmpty()) emptyList() else chats.values.filter { it.has(c.nick) }.flatMap { chat ->
            visible(chat, c.nick).filter { it.body.contains(q, ignoreCase = true) }.map { chat to it }
        }.sortedByDescending { it.second.id }
        return buildJsonObject {
            put("messages", buildJsonArray {
                hits.forEach { (chat, m) ->
                    val peer = chat.peerOf(c.nick)
                    add(buildJsonObject {
                        put("id", m.id)
                        put("with", peer)
                        put("title", user(peer)?.name ?: peer)
                        put("body", m.body)
                        put("mine", m.from == c.nick)
                        put("timestamp", m.timestamp)
                    })
                }
            })
        }
    }

    private fun convHeader(me: String, peer: User): JsonObject {
        val typing = isTyping(peer.nick, me)
        return buildJsonObject {
            put("peer", peer.nick)
            put("title", peer.name)
            put("online", peer.online)
            put("lastSeen", peer.lastSeen)
            put("typing", typing)
            put("typingWho", if (typing) peer.nick else "")
            put("bot", false)
            put("blocked", false)
            put("blockedMe", false)
            put("group", false)
            put("members", 0)
            put("onlineCount", 0)
            put("verified", false)
            put("rights", 0)
            put("canText", true)
            put("canMedia", true)
            put("channel", false)
            put("joined", true)
            put("slug", "")
            put("discussion", "")
            put("typed", false)
            put("participants", buildJsonArray {
                add(buildJsonObject { put("nick", me) })
                if (peer.nick != me) add(buildJsonObject { put("nick", peer.nick) })
            })
        }
    }

    private fun convRev(chat: Chat?, header: JsonObject) = hash("${chat?.version ?: -1}|${chat?.created ?: 0}|$header")

    /**
     * GET /messages?with=&after=&before=&rev=
     * after = 0, before = 0: the newest [WINDOW] visible messages (the app pages older ones by
     * `before` once it holds that many; a jump to an older message pages back the same way).
     * after > 0, before = 0: every visible message with id > after.
     * before > 0: the newest [PAGE] visible messages with after < id < before.
     * "pinned": the last pinned message the caller sees as MsgView, or null.
     * Reading marks the peer's messages to the caller as read (so the chat list's unread count
     * clears). ?rev= equal to the current chat revision answers the header with "same": true and
     * no messages.
     */
    private fun getMessages(c: Call): JsonObject {
        val peer = peerUser(c.q("with"))
        val me = c.nick
        val after = c.qLong("after")
        val before = c.qLong("before")
        val chat = chats[chatKey(me, peer.nick)]
        val header = convHeader(me, peer)
        val rev0 = convRev(chat, header)
        if (c.q("rev").isNotEmpty() && c.q("rev") == rev0) {
            return buildJsonObject {
                header.forEach { (k, v) -> put(k, v) }
                put("same", true)
                put("rev", rev0)
            }
        }
        val vis = visible(chat, me)
        val firstUnread = vis.firstOrNull { it.from == peer.nick && it.to == me && peer.nick != me && !it.read }?.id ?: 0L
        val selected = when {
            before > 0 -> vis.filter { it.id > after && it.id < before }.takeLast(PAGE)
            after > 0 -> vis.filter { it.id > after }
            else -> vis.takeLast(WINDOW)
        }
        val pinned = chat?.pins.orEmpty().asReversed().firstNotNullOfOrNull { id -> vis.firstOrNull { it.id == id } }
        var changed = false
        vis.forEach { if (it.from == peer.nick && it.to == me && !it.read) { it.read = true; changed = true } }
        if (changed) chat!!.version++
        val rev = convRev(chat, header)
        return buildJsonObject {
            header.forEach { (k, v) -> put(k, v) }
            put("same", false)
            put("rev", rev)
            put("firstUnread", firstUnread)
            put("pinned", if (pinned == null) JsonNull else msgJson(pinned, me, chat!!))
            put("messages", buildJsonArray { selected.forEach { add(msgJson(it, me, chat!!)) } })
        }
    }

    /** POST /messages/send {"to","body","replyTo","media"} -> the stored message as MsgView. */
    private fun sendMessageRoute(c: Call): JsonObject {
        val to = peerUser(c.str("to"))
        val body = c.str("body")
        val media = c.str("media")
        val replyTo = c.long("replyTo")
        if (body.isBlank() && media.isEmpty()) throw HttpError(400, "empty message")
        val m = store(c.nick, to.nick, body, if (replyTo > 0) replyTo else 0L, media)
        return msgJson(m, c.nick, chatOf(c.nick, to.nick))
    }

    /** A message of a chat the caller is in, with its chat; 404 otherwise. */
    private fun ownMsg(c: Call, id: Long): Pair<Msg, Chat> =
        chats.values.firstNotNullOfOrNull { ch -> ch.msgs.firstOrNull { it.id == id }?.takeIf { ch.has(c.nick) }?.let { it to ch } }
            ?: throw HttpError(404, "no message")

    /** POST /messages/edit {"id","body"}: own messages only -> the message as MsgView. */
    private fun editMessage(c: Call): JsonObject {
        val (m, chat) = ownMsg(c, c.long("id"))
        if (m.from != c.nick) throw HttpError(403, "not yours")
        m.body = c.str("body"); m.edited = true; chat.version++
        return msgJson(m, c.nick, chat)
    }

    /** POST /messages/delete {"ids","forAll"}: own ones go for both when forAll, others hide for the caller. */
    private fun deleteMessages(c: Call): JsonObject {
        c.body["ids"]?.let { it as? JsonArray }.orEmpty().forEach { e ->
            val (m, chat) = ownMsg(c, e.jsonPrimitive.longOrNull ?: throw HttpError(400, "bad ids"))
            if (c.bool("forAll") && m.from == c.nick) { chat.msgs.remove(m); chat.pins.remove(m.id) } else m.hiddenFor += c.nick
            chat.version++
        }
        return buildJsonObject {}
    }

    /** POST /messages/react {"id","emoji"}: the caller's one reaction; "" takes it back. */
    private fun react(c: Call): JsonObject {
        val (m, chat) = ownMsg(c, c.long("id"))
        val emoji = c.str("emoji")
        if (emoji.isEmpty()) m.reactions.remove(c.nick) else m.reactions[c.nick] = emoji
        chat.version++
        return buildJsonObject {}
    }

    /** A message the caller sees (not deleted for them), with its chat; 404 otherwise. */
    private fun seenMsg(c: Call, id: Long): Pair<Msg, Chat> =
        ownMsg(c, id).also { if (c.nick in it.first.hiddenFor) throw HttpError(404, "no message") }

    /** POST /messages/pin {"id","pin"}: pins (true) or unpins (false) the message for both sides of its chat. */
    private fun pinMessage(c: Call): JsonObject {
        val (m, chat) = seenMsg(c, c.long("id"))
        val pin = c.optBool("pin") ?: throw HttpError(400, "pin required")
        chat.pins.remove(m.id)
        if (pin) chat.pins += m.id
        chat.version++
        return buildJsonObject {}
    }

    /**
     * POST /messages/forward {"ids","to"}: copies of the messages, oldest first, sent by the caller
     * to `to`; each names its first author in forward/forwardNick (kept when forwarded again).
     */
    private fun forwardMessages(c: Call): JsonObject {
        val to = peerUser(c.str("to"))
        val ids = c.body["ids"]?.let { it as? JsonArray }.orEmpty()
            .map { it.jsonPrimitive.longOrNull ?: throw HttpError(400, "bad ids") }
        if (ids.isEmpty()) throw HttpError(400, "nothing to forward")
        ids.distinct().map { seenMsg(c, it).first }.sortedBy { it.id }.forEach { o ->
            val m = store(c.nick, to.nick, o.body, 0L, o.media, o.kind)
            m.forward = o.forward.ifEmpty { user(o.from)?.name ?: o.from }
            m.forwardNick = o.forwardNick.ifEmpty { o.from }
        }
        return buildJsonObject {}
    }

    /** POST /typing {"to"}: the caller shows as typing to `to` for [TYPING_MS]. */
    private fun typing(c: Call): JsonObject {
        val to = peerUser(c.str("to"))
        if (to.nick != c.nick) typingUntil[c.nick to to.nick] = now() + TYPING_MS
        return JsonObject(emptyMap())
    }

    /** GET /profile[?nick=] (caller's own profile without nick). */
    private fun profile(c: Call): JsonObject {
        val u = peerUser(c.q("nick").ifEmpty { c.nick })
        return buildJsonObject {
            put("nick", u.nick)
            put("name", u.name)
            put("bio", u.bio)
            put("video", false)
            put("hideSeen", false)
            put("bot", false)
            put("verified", false)
            put("canVerify", false)
            put("v", u.ver)
            put("online", u.online)
            put("lastSeen", u.lastSeen)
        }
    }

    // ---------------------------------------------------------------- calls

    /** A call from [caller] to [callee]; it lives until declined, hung up or left ringing too long. */
    private class CallRoom(val id: String, val caller: String, val callee: String, val video: Boolean, val created: Long) {
        var accepted = false
        fun has(nick: String) = nick == caller || nick == callee
        fun other(nick: String) = if (nick == caller) callee else caller
    }

    private val calls = LinkedHashMap<String, CallRoom>()                      // key: call id
    private val callQueues = HashMap<String, ArrayDeque<Pair<Long, JsonObject>>>() // key: nick
    private val callPollers = HashSet<String>()
    private var nextCallSeq = 0L

    /** Calls still going on; one left ringing past [CALL_RING_MS] is dropped. */
    private fun liveCalls(): Collection<CallRoom> {
        calls.values.removeAll { !it.accepted && now() - it.created > CALL_RING_MS }
        return calls.values
    }

    /** Queues an event for [nick] under the next sequence number and wakes its long poll. */
    private fun pushCallEvent(nick: String, event: JsonObject) {
        val q = callQueues.getOrPut(nick) { ArrayDeque() }
        q.addLast(++nextCallSeq to event)
        while (q.size > CALL_EVENTS_KEPT) q.removeFirst()
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        (lock as java.lang.Object).notifyAll()
    }

    private fun iceServersJson() = buildJsonArray {
        add(buildJsonObject { put("urls", "stun:127.0.0.1:3478") })
    }

    /** POST /calls/start {"to","video"}: rings `to` ("incoming" event); {"busy":true} when either side is in a call. */
    private fun startCall(c: Call): JsonObject {
        val to = peerUser(c.str("to"))
        if (to.nick == c.nick) throw HttpError(400, "cannot call yourself")
        if (liveCalls().any { it.has(to.nick) || it.has(c.nick) }) return buildJsonObject { put("busy", true) }
        val room = CallRoom(randomHex(8), c.nick, to.nick, c.bool("video"), now())
        calls[room.id] = room
        pushCallEvent(to.nick, buildJsonObject {
            put("type", "incoming")
            put("call", room.id)
            put("from", c.nick)
            put("title", user(c.nick)?.name ?: c.nick)
            put("video", room.video)
        })
        return buildJsonObject {
            put("call", room.id)
            put("title", to.name)
            put("busy", false)
            put("iceServers", iceServersJson())
        }
    }

    /**
     * POST /calls/signal {"call","type","data"}: passed on to the other side as an event
     * {"type","call","from","data"}. "accept" (callee only) answers with the ICE servers;
     * "decline" and "hangup" end the call.
     */
    private fun signalCall(c: Call): JsonObject {
        val room = liveCalls().firstOrNull { it.id == c.str("call") && it.has(c.nick) } ?: throw HttpError(404, "no such call")
        val type = c.str("type")
        if (type !in CALL_SIGNALS) throw HttpError(400, "bad type")
        if (type == "accept") {
            if (c.nick != room.callee) throw HttpError(403, "only the callee accepts")
            room.accepted = true
        }
        if (type == "decline" || type == "hangup") calls.remove(room.id)
        pushCallEvent(room.other(c.nick), buildJsonObject {
            put("type", type)
            put("call", room.id)
            put("from", c.nick)
            put("data", c.str("data"))
        })
        return buildJsonObject {
            put("ok", true)
            if (type == "accept") put("iceServers", iceServersJson())
        }
    }

    /**
     * GET /calls/wait?since=N: the caller's events after N, held up to [CALL_WAIT_MS] while there
     * are none; {"seq": last seq, "events": [...]}. ?peek=1 answers at once with the current seq only.
     */
    private fun waitCalls(c: Call): JsonObject {
        callPollers += c.nick
        if (c.q("peek") == "1") return buildJsonObject { put("seq", nextCallSeq); put("events", JsonArray(emptyList())) }
        val since = c.qLong("since")
        val deadline = System.currentTimeMillis() + CALL_WAIT_MS
        while (true) {
            val events = callQueues[c.nick].orEmpty().filter { it.first > since }
            val left = deadline - System.currentTimeMillis()
            if (events.isNotEmpty() || left <= 0) {
                return buildJsonObject {
                    put("seq", events.lastOrNull()?.first ?: minOf(since, nextCallSeq))
                    put("events", JsonArray(events.map { it.second }))
                }
            }
            @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
            (lock as java.lang.Object).wait(left) // releases the state lock while waiting
        }
    }

    companion object {
        const val PAGE = 50
        /** Newest messages in a full fetch; ChatViewModel.loadMore pages only from this many on. */
        const val WINDOW = 300
        const val CALL_WAIT_MS = 25_000L
        const val CALL_RING_MS = 60_000L
        const val CALL_EVENTS_KEPT = 100
        val CALL_SIGNALS = setOf("sdp", "ice", "accept", "decline", "hangup", "state")
        const val TYPING_MS = 5_000L
    }
}
