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

/** A handler throws this to answer with [status] and `{"error": message}` (or [body] when given). */
class HttpError(val status: Int, override val message: String, val body: JsonObject? = null) : RuntimeException(message)

/** One request as a route handler sees it. [nick]/[sessionId] are "" on routes that need no token. */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val body: JsonObject,
    val nick: String,
    val sessionId: String,
    /** The request body as sent, on routes that take raw bytes (uploads); [body] is then empty. */
    val bytes: ByteArray = ByteArray(0),
    val contentType: String = "",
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
    /** Each reacting user's emoji, by nick. */
    val reactions: Map<String, String> = emptyMap(),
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
        var hideSeen = false
        var verified = false
        /** May verify others (POST /verify); set by the [setStaff] test helper. */
        var staff = false
        /** Holds the donation rank's animated avatar right; set only by the [grantAnimatedAvatar] test helper. */
        var animatedAvatar = false
        /** Avatar image (POST /avatar) and video (POST /avatar/video or /upload). */
        var avatar: ByteArray? = null
        var avatarType = ""
        var avatarVideo: ByteArray? = null
        /** Nicks this user blocked. */
        val blocked = LinkedHashSet<String>()
        /** Friends (nick -> since) and friend requests received (nick -> when). */
        val friends = LinkedHashMap<String, Long>()
        val incoming = LinkedHashMap<String, Long>()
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
        /** The media is no longer kept for playing (see [expireMedia]). */
        var expired = false
    }

    /** A message thread: a one-to-one chat or a group/channel. */
    private abstract class Conv {
        val msgs = mutableListOf<Msg>()
        val prefs = HashMap<String, ChatPrefs>()
        /** Pinned message ids, oldest pin first (shared by all sides). */
        val pins = mutableListOf<Long>()
        /** Bumped on every change inside the chat (message, read, prefs, clear). */
        var version = 0L
        abstract fun has(nick: String): Boolean
    }

    /** A one-to-one chat between [a] and [b] (a == b for a chat with oneself). */
    private class Chat(val a: String, val b: String, val created: Long) : Conv() {
        override fun has(nick: String) = nick == a || nick == b
        fun peerOf(nick: String) = if (nick == a) b else a
    }

    /** A group member: admin [rights] bits (0 = plain member) and [muted] bits (1 no text, 2 no media). */
    private class Member(var rights: Int = 0, var muted: Int = 0)

    /** A group, or a channel when [channel] (only admins post). [perms]: 1 members may text, 2 may send media. */
    private class Group(val id: String, var title: String, var owner: String, val channel: Boolean, val created: Long) : Conv() {
        var about = ""
        var avatar: ByteArray? = null
        var avatarType = ""
        var perms = 3
        var slug = ""
        var discussion = ""
        /** Invite code ("" until asked for). */
        var invite = ""
        val members = LinkedHashMap<String, Member>()
        val banned = LinkedHashSet<String>()
        /** Last message id each member has read. */
        val readUpTo = HashMap<String, Long>()
        override fun has(nick: String) = nick in members
    }

    /** A resumable upload (POST /upload/start), filled by PUT /upload/chunk. */
    private class Upload(
        val id: String, val owner: String, val size: Long, val name: String,
        val video: Boolean, val w: Int, val h: Int, val dur: Int, val thumb: ByteArray,
    ) {
        val data = java.io.ByteArrayOutputStream()
        /** Media key once finished. */
        var key = ""
    }

    /** An uploaded file, by its media key. */
    private class StoredFile(val owner: String, val name: String, val type: String, val bytes: ByteArray, val w: Int = 0, val h: Int = 0, val dur: Int = 0)

    private val lock = Any()
    private val users = LinkedHashMap<String, User>()          // key: lowercased nick
    private val sessions = LinkedHashMap<String, Session>()    // key: token
    private val codes = LinkedHashMap<String, LoginCode>()     // key: code, insertion order = age
    private val chats = HashMap<String, Chat>()                // key: chatKey(a, b)
    private val typingUntil = HashMap<Pair<String, String>, Long>() // (from, to) -> until
    private val pushTokens = LinkedHashMap<String, String>()   // push token -> session id
    private val groups = LinkedHashMap<String, Group>()        // key: group id
    private val uploads = LinkedHashMap<String, Upload>()      // key: upload id
    private val files = LinkedHashMap<String, StoredFile>()    // key: media key
    private var nextMsgId = 0L
    private val random = SecureRandom()

    private fun now() = clock()

    // ---------------------------------------------------------------- routes

    private class Route(val auth: Boolean, val raw: Boolean, val handler: (Call) -> JsonObject)

    private val routes = HashMap<String, Route>()

    /** Adds an endpoint. The handler runs under the state lock; throw [HttpError] for a non-200 answer. */
    private fun route(method: String, path: String, auth: Boolean = true, raw: Boolean = false, handler: (Call) -> JsonObject) {
        routes["$method $path"] = Route(auth, raw, handler)
    }

    init {
        // Login (no token)
        route("POST", "/auth/start", auth = false, handler = ::authStart)
        route("GET", "/auth/poll", auth = false, handler = ::authPoll)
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
        route("GET", "/media/list", handler = ::mediaList)
        // Users
        route("POST", "/profile", handler = ::setBio)
        route("POST", "/profile/name", handler = ::setName)
        route("POST", "/privacy", handler = ::privacy)
        route("POST", "/block", handler = ::block)
        route("POST", "/verify", handler = ::verify)
        route("POST", "/avatar", raw = true, handler = ::avatar)
        route("POST", "/avatar/video", raw = true, handler = ::avatarVideo)
        // Friends
        route("GET", "/friends", handler = ::friends)
        route("POST", "/friends/request", handler = ::friendRequest)
        route("POST", "/friends/accept", handler = ::friendAccept)
        route("POST", "/friends/remove", handler = ::friendRemove)
        // Groups and channels
        route("POST", "/groups/create", handler = ::createGroup)
        route("GET", "/groups/info", handler = ::groupInfo)
        route("POST", "/groups/title", handler = ::groupTitle)
        route("POST", "/groups/about", handler = ::groupAbout)
        route("POST", "/groups/avatar", raw = true, handler = ::groupAvatar)
        route("POST", "/groups/add", handler = ::groupAdd)
        route("POST", "/groups/kick", handler = ::groupKick)
        route("POST", "/groups/member", handler = ::groupMember)
        route("POST", "/groups/admin", handler = ::groupAdmin)
        route("POST", "/groups/perms", handler = ::groupPerms)
        route("POST", "/groups/invite", handler = ::groupInvite)
        route("GET", "/groups/preview", handler = ::groupPreview)
        route("POST", "/groups/join", handler = ::groupJoin)
        route("POST", "/groups/leave", handler = ::groupLeave)
        route("POST", "/groups/delete", handler = ::groupDelete)
        route("POST", "/channels/create", handler = ::createChannel)
        route("GET", "/channels/check", handler = ::checkSlug)
        route("POST", "/channels/slug", handler = ::setSlug)
        route("POST", "/channels/discussion", handler = ::setDiscussion)
        route("POST", "/channels/join", handler = ::joinChannel)
        route("GET", "/resolve", handler = ::resolve)
        // Uploads (raw bodies)
        route("POST", "/upload/start", raw = true, handler = ::uploadStart)
        route("GET", "/upload/status", handler = ::uploadStatus)
        route("PUT", "/upload/chunk", raw = true, handler = ::uploadChunk)
        route("POST", "/upload/finish", handler = ::uploadFinish)
        route("POST", "/upload/file", raw = true, handler = ::uploadFile)
        route("POST", "/upload/chunk", raw = true, handler = ::uploadStream)
        route("POST", "/upload", raw = true, handler = ::uploadRawAvatarVideo)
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

    /** The next [count] POST /messages/send fail with [status] and store nothing. */
    fun failSends(count: Int, status: Int = 500): Unit = synchronized(lock) { failingSends = count; failStatus = status }

    private var failingSends = 0
    private var failStatus = 500

    /** [from] sends [to] a photo of [bytes] (a JPEG of w x h), as an upload and a message would; the message id. */
    fun sendPhoto(from: String, to: String, bytes: ByteArray, w: Int, h: Int): Long = synchronized(lock) {
        val f = user(from) ?: throw IllegalArgumentException("no user $from")
        val t = user(to) ?: throw IllegalArgumentException("no user $to")
        val k = newKey()
        files[k] = StoredFile(f.nick, "", "image/jpeg", bytes, w, h)
        store(f.nick, t.nick, "", 0L, k, "photo").id
    }

    /** [from] sends [to] the file [name] of [bytes] and [type], as an upload and a message would (a video/ type goes as a video); the message id. */
    fun sendFile(from: String, to: String, name: String, bytes: ByteArray, type: String): Long = synchronized(lock) {
        val f = user(from) ?: throw IllegalArgumentException("no user $from")
        val t = user(to) ?: throw IllegalArgumentException("no user $to")
        val k = newKey()
        files[k] = StoredFile(f.nick, name, type, bytes)
        store(f.nick, t.nick, "", 0L, k, mediaKind(k)).id
    }

    /** Lets [nick] verify others (POST /verify; the profile's canVerify). */
    fun setStaff(nick: String, on: Boolean = true): Unit = synchronized(lock) { ensureUser(nick).staff = on }

    /** Presence as last reported through POST /presence (false for unknown users). */
    fun online(nick: String): Boolean = synchronized(lock) { user(nick)?.online ?: false }

    /** [nick]'s display name and bio as stored (null for unknown users). */
    fun profileOf(nick: String): Pair<String, String>? = synchronized(lock) { user(nick)?.let { it.name to it.bio } }

    /** The avatar image [nick] last uploaded (POST /avatar), or null. */
    fun avatarOf(nick: String): ByteArray? = synchronized(lock) { user(nick)?.avatar }

    /** The avatar image of group [id] (POST /groups/avatar), or null. */
    fun groupAvatarOf(id: String): ByteArray? = synchronized(lock) { groups[id]?.avatar }

    /** The video avatar [nick] uploaded, or null. */
    fun avatarVideoOf(nick: String): ByteArray? = synchronized(lock) { user(nick)?.avatarVideo }

    /** Gives [nick] the donation rank's animated avatar right (no account has it otherwise). */
    fun grantAnimatedAvatar(nick: String): Unit = synchronized(lock) { ensureUser(nick).animatedAvatar = true }

    /** Sets [nick]'s bio and presence, as their own POST /profile and /presence would. */
    fun setProfile(nick: String, bio: String, online: Boolean): Unit = synchronized(lock) {
        ensureUser(nick).let { it.bio = bio; it.online = online; it.lastSeen = now() }
    }

    /** [nick] reacts to message [id] with [emoji], as their POST /messages/react would. */
    fun react(nick: String, id: Long, emoji: String): Unit = synchronized(lock) {
        val (m, chat) = msgOf(id)!!
        m.reactions[nick] = emoji
        chat.version++
    }

    /** Marks message [id]'s media expired (messages say "expired"); its file can still be downloaded. */
    fun expireMedia(id: Long): Unit = synchronized(lock) {
        val (m, chat) = msgOf(id)!!
        m.expired = true
        chat.version++
    }

    /** [owner] blocks [nick], as their POST /block would. */
    fun block(owner: String, nick: String): Unit = synchronized(lock) { ensureUser(owner).blocked += ensureUser(nick).nick }

    /** Whether [owner] blocked [nick]. */
    fun blocked(owner: String, nick: String): Boolean = synchronized(lock) { user(nick)?.nick in user(owner)?.blocked.orEmpty() }

    /** [nick]'s friends, and the friend requests [nick] received. */
    fun friendsOf(nick: String): Set<String> = synchronized(lock) { user(nick)?.friends?.keys?.toSet().orEmpty() }
    fun requestsTo(nick: String): Set<String> = synchronized(lock) { user(nick)?.incoming?.keys?.toSet().orEmpty() }

    /** [from] asks [to] to be friends, as their POST /friends/request would. */
    fun requestFriend(from: String, to: String): Unit = synchronized(lock) { ensureUser(to).incoming[ensureUser(from).nick] = now() }

    /** [a] and [b] are friends, as an accepted request makes them. */
    fun befriend(a: String, b: String): Unit = synchronized(lock) { makeFriends(ensureUser(a), ensureUser(b)) }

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
                it.id in chat!!.pins, it.forwardNick, it.reactions.toMap(),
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

    /** A group or channel as the stand-in holds it: members' admin rights and muted bits by nick. */
    data class GroupState(
        val id: String, val title: String, val about: String, val owner: String, val channel: Boolean,
        val slug: String, val invite: String, val perms: Int, val rights: Map<String, Int>, val muted: Map<String, Int>,
        val banned: Set<String>, val discussion: String, val messages: List<String>,
    )

    private fun state(g: Group) = GroupState(
        g.id, g.title, g.about, g.owner, g.channel, g.slug, g.invite, g.perms,
        g.members.mapValues { it.value.rights }, g.members.mapValues { it.value.muted }, g.banned.toSet(), g.discussion,
        g.msgs.map { it.body },
    )

    /** The groups and channels titled [title], oldest first. */
    fun groupsTitled(title: String): List<GroupState> = synchronized(lock) { groups.values.filter { it.title == title }.map(::state) }

    /** Group [id], or null once deleted. */
    fun group(id: String): GroupState? = synchronized(lock) { groups[id]?.let(::state) }

    /**
     * A group (or channel) made by [owner] as POST /groups/create (/channels/create) makes it, with
     * [members] ([mutedMembers] of them may not text), its link [slug] and invite code [invite].
     */
    fun addGroup(
        owner: String, title: String, members: List<String>, channel: Boolean = false, slug: String = "",
        invite: String = "", mutedMembers: List<String> = emptyList(),
    ): String = synchronized(lock) {
        val g = Group(newGroupId(channel), title, ensureUser(owner).nick, channel, now())
        g.slug = slug
        g.invite = invite
        g.members[g.owner] = Member()
        members.forEach { g.members[ensureUser(it).nick] = Member(muted = if (it in mutedMembers) 1 else 0) }
        groups[g.id] = g
        g.id
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private fun handle(ex: HttpExchange) {
        // GET /media/<key>: the stored file's bytes as they were uploaded; GET /avatar/<group id or nick>:
        // the image last uploaded for it (POST /groups/avatar, POST /avatar).
        val path = ex.requestURI.path
        if (ex.requestMethod.uppercase() == "GET" && (path.startsWith("/media/") && path != "/media/list" || path.startsWith("/avatar/"))) {
            val f = synchronized(lock) {
                val key = path.substringAfter('/').substringAfter('/')
                if (path.startsWith("/media/")) files[key]
                else groups[key]?.let { g -> g.avatar?.let { StoredFile(g.owner, "", g.avatarType, it) } }
                    ?: user(key)?.let { u -> u.avatar?.let { StoredFile(u.nick, "", u.avatarType, it) } }
            }
            try {
                if (f == null) {
                    ex.sendResponseHeaders(404, -1)
                } else {
                    ex.responseHeaders.set("Content-Type", f.type.ifEmpty { "application/octet-stream" })
                    ex.sendResponseHeaders(200, f.bytes.size.toLong())
                    ex.responseBody.use { it.write(f.bytes) }
                }
            } catch (_: Exception) {
            } finally {
                ex.close()
            }
            return
        }
        try {
            val (status, body) = try {
                200 to dispatch(ex)
            } catch (e: HttpError) {
                e.status to (e.body ?: errorBody(e.message))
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
        val bytes = ex.requestBody.use { it.readBytes() }
        val raw = if (routes["$method $path"]?.raw == true) "" else bytes.toString(Charsets.UTF_8)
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
            val type = ex.requestHeaders.getFirst("Content-Type").orEmpty()
            return route.handler(Call(method, path, query, body, nick, sid, if (route.raw) bytes else ByteArray(0), type))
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
        val chat: Conv = groups[to] ?: chatOf(from, to)
        val m = Msg(++nextMsgId, from, to, body, now(), replyTo, media, kind)
        if (from == to) m.read = true
        chat.msgs += m
        chat.version++
        typingUntil.remove(from to to)
        return m
    }

    private fun isTyping(from: String, to: String): Boolean =
        from != to && (typingUntil[from to to] ?: 0L) > now()

    private fun visible(chat: Conv?, me: String): List<Msg> = chat?.msgs.orEmpty().filter { me !in it.hiddenFor }

    private fun msgJson(m: Msg, me: String, chat: Conv): JsonObject = buildJsonObject {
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
        put("expired", m.expired)
        put("kind", m.kind)
        put("media", m.media)
        files[m.media]?.let { f ->
            put("name", f.name)
            put("size", f.bytes.size.toLong())
            put("w", f.w)
            put("h", f.h)
            put("dur", f.dur)
        }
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
            put("lastSeen", seenOf(pu, me))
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
            put("verified", pu.verified)
            put("channel", false)
        }
    }

    /** {"rev","chats":[...]} or {"same":true,"rev"} when ?rev= equals the current revision. */
    private fun chatList(c: Call): JsonObject {
        val items = (chats.values.filter { it.has(c.nick) }.map { chatItem(c.nick, it) } +
            groups.values.filter { it.has(c.nick) }.map { groupItem(c.nick, it) })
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
        val pinned = c.optBool("pinned")
        val muted = c.optBool("muted")
        val archived = c.optBool("archived")
        val chat = groups[c.str("with")]?.takeIf { it.has(c.nick) } ?: chatOf(c.nick, peerUser(c.str("with")).nick)
        val old = chat.prefs[c.nick] ?: ChatPrefs()
        chat.prefs[c.nick] = ChatPrefs(pinned ?: old.pinned, muted ?: old.muted, archived ?: old.archived)
        chat.version++
        return JsonObject(emptyMap())
    }

    private fun clearChat(c: Call): JsonObject {
        val g = groups[c.str("with")]?.takeIf { it.has(c.nick) }
        // In a group only an admin clears for everyone.
        val forAll = c.bool("forAll") && (g == null || isAdmin(g, c.nick))
        val chat = g ?: chats[chatKey(c.nick, peerUser(c.str("with")).nick)] ?: return JsonObject(emptyMap())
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
            put("lastSeen", seenOf(peer, me))
            put("typing", typing)
            put("typingWho", if (typing) peer.nick else "")
            put("bot", false)
            put("blocked", peer.nick in user(me)!!.blocked)
            put("blockedMe", me in peer.blocked)
            put("group", false)
            put("members", 0)
            put("onlineCount", 0)
            put("verified", peer.verified)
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
        groups[c.q("with")]?.let { return groupMessages(c, it) }
        val peer = peerUser(c.q("with").let { if (it.equals(SAVED, true)) c.nick else it })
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
        if (failingSends > 0) { failingSends--; throw HttpError(failStatus, "send failed") }
        val body = c.str("body")
        val media = c.str("media")
        val to = postTarget(c.nick, c.str("to"), media.isNotEmpty())
        val replyTo = c.long("replyTo")
        if (body.isBlank() && media.isEmpty()) throw HttpError(400, "empty message")
        val m = store(c.nick, to, body, if (replyTo > 0) replyTo else 0L, media, mediaKind(media))
        return msgJson(m, c.nick, groups[to] ?: chatOf(c.nick, to))
    }

    /** The kind of a message carrying [media]: from the uploaded file's type ("" without media). */
    private fun mediaKind(media: String): String {
        if (media.isEmpty()) return ""
        val type = files[media]?.type ?: return "photo"
        return when {
            type.startsWith("video/") -> "video"
            type.startsWith("image/") -> "photo"
            type.startsWith("audio/") -> "voice"
            else -> "file"
        }
    }

    /** Message [id] with its chat, or null (ids are unique across chats). */
    private fun msgOf(id: Long): Pair<Msg, Conv>? =
        (chats.values + groups.values).firstNotNullOfOrNull { ch -> ch.msgs.firstOrNull { it.id == id }?.let { it to ch } }

    /** A message of a chat the caller is in, with its chat; 404 otherwise. */
    private fun ownMsg(c: Call, id: Long): Pair<Msg, Conv> =
        msgOf(id)?.takeIf { it.second.has(c.nick) } ?: throw HttpError(404, "no message")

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
    private fun seenMsg(c: Call, id: Long): Pair<Msg, Conv> =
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
        val ids = c.body["ids"]?.let { it as? JsonArray }.orEmpty()
            .map { it.jsonPrimitive.longOrNull ?: throw HttpError(400, "bad ids") }
        if (ids.isEmpty()) throw HttpError(400, "nothing to forward")
        ids.distinct().map { seenMsg(c, it).first }.sortedBy { it.id }.forEach { o ->
            val to = postTarget(c.nick, c.str("to"), o.media.isNotEmpty())
            val m = store(c.nick, to, o.body, 0L, o.media, o.kind)
            m.forward = o.forward.ifEmpty { user(o.from)?.name ?: o.from }
            m.forwardNick = o.forwardNick.ifEmpty { o.from }
        }
        return buildJsonObject {}
    }

    /** POST /typing {"to"}: the caller shows as typing to `to` for [TYPING_MS]. */
    private fun typing(c: Call): JsonObject {
        groups[c.str("to")]?.takeIf { it.has(c.nick) }?.let { typingUntil[c.nick to it.id] = now() + TYPING_MS; return JsonObject(emptyMap()) }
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
            put("video", u.avatarVideo != null)
            put("hideSeen", u.hideSeen)
            put("bot", false)
            put("verified", u.verified)
            put("perms", buildJsonObject { put("animatedAvatar", u.animatedAvatar) })
            put("canVerify", user(c.nick)!!.staff && u.nick != c.nick)
            put("v", u.ver)
            put("online", u.online)
            put("lastSeen", seenOf(u, c.nick))
        }
    }

    // ---------------------------------------------------------------- users

    /** [u]'s last seen as [me] sees it: 0 when [u] hides it from others. */
    private fun seenOf(u: User, me: String): Long = if (u.hideSeen && u.nick != me) 0L else u.lastSeen

    /** POST /profile {"bio"} -> {"bio"} */
    private fun setBio(c: Call): JsonObject {
        val u = user(c.nick)!!
        u.bio = c.str("bio").trim()
        u.ver++
        return buildJsonObject { put("bio", u.bio) }
    }

    /** POST /profile/name {"name"} -> {"name"}; an empty name gives 400. */
    private fun setName(c: Call): JsonObject {
        val name = c.str("name").trim()
        if (name.isEmpty()) throw HttpError(400, "name required")
        val u = user(c.nick)!!
        u.name = name
        u.ver++
        return buildJsonObject { put("name", u.name) }
    }

    /** POST /privacy {"hideSeen"} */
    private fun privacy(c: Call): JsonObject {
        user(c.nick)!!.hideSeen = c.optBool("hideSeen") ?: throw HttpError(400, "hideSeen required")
        return JsonObject(emptyMap())
    }

    /** POST /block {"nick","on"}: a blocked user's messages to the caller are refused (403). */
    private fun block(c: Call): JsonObject {
        val peer = peerUser(c.str("nick"))
        val me = user(c.nick)!!
        if (c.bool("on")) me.blocked += peer.nick else me.blocked -= peer.nick
        chats[chatKey(me.nick, peer.nick)]?.let { it.version++ }
        return JsonObject(emptyMap())
    }

    /** POST /verify {"nick","on"}: staff only (see [setStaff]). */
    private fun verify(c: Call): JsonObject {
        if (!user(c.nick)!!.staff) throw HttpError(403, "forbidden")
        val u = peerUser(c.str("nick"))
        u.verified = c.bool("on")
        u.ver++
        return JsonObject(emptyMap())
    }

    /** POST /avatar (image bytes, Content-Type as sent) */
    private fun avatar(c: Call): JsonObject {
        if (c.bytes.isEmpty()) throw HttpError(400, "empty image")
        val u = user(c.nick)!!
        u.avatar = c.bytes
        u.avatarType = c.contentType
        u.ver++
        return JsonObject(emptyMap())
    }

    /** POST /avatar/video (video/mp4 bytes): the profile then reports "video": true. */
    private fun avatarVideo(c: Call): JsonObject {
        if (c.bytes.isEmpty()) throw HttpError(400, "empty video")
        val u = user(c.nick)!!
        u.avatarVideo = c.bytes
        u.ver++
        return JsonObject(emptyMap())
    }

    /**
     * POST /upload (ApiClient.uploadBytes, whose one caller sends the avatar's mp4 bytes, labelled
     * image/jpeg): taken as the avatar video, as POST /avatar/video.
     */
    private fun uploadRawAvatarVideo(c: Call): JsonObject {
        avatarVideo(c)
        return buildJsonObject { put("bytes", c.bytes.size) }
    }

    /**
     * GET /media/list?with= : photos and videos of the chat (user or group) the caller sees, newest
     * first, as {"photos":[{"id","timestamp","media","w","h","kind"}]}.
     */
    private fun mediaList(c: Call): JsonObject {
        val conv: Conv? = groups[c.q("with")]?.also { if (!it.has(c.nick)) throw HttpError(403, "not a member") }
            ?: chats[chatKey(c.nick, peerUser(c.q("with")).nick)]
        return buildJsonObject {
            put("photos", buildJsonArray {
                visible(conv, c.nick).filter { it.media.isNotEmpty() && (it.kind == "photo" || it.kind == "video") }
                    .asReversed().forEach { m ->
                        val f = files[m.media]
                        add(buildJsonObject {
                            put("id", m.id)
                            put("timestamp", m.timestamp)
                            put("media", m.media)
                            put("w", f?.w ?: 0)
                            put("h", f?.h ?: 0)
                            put("kind", m.kind)
                        })
                    }
            })
        }
    }

    // ---------------------------------------------------------------- friends

    private fun friendJson(u: User, me: String, since: Long) = buildJsonObject {
        put("nick", u.nick)
        put("title", u.name)
        put("online", u.online)
        put("lastSeen", seenOf(u, me))
        put("app", sessions.values.any { it.nick == u.nick })
        put("since", since)
    }

    /** GET /friends -> FriendsView {"friends","incoming","outgoing"} */
    private fun friends(c: Call): JsonObject {
        val me = user(c.nick)!!
        return buildJsonObject {
            put("friends", JsonArray(me.friends.map { (n, t) -> friendJson(user(n)!!, me.nick, t) }))
            put("incoming", JsonArray(me.incoming.map { (n, t) -> friendJson(user(n)!!, me.nick, t) }))
            put("outgoing", JsonArray(users.values.filter { me.nick in it.incoming }.map { friendJson(it, me.nick, it.incoming[me.nick]!!) }))
        }
    }

    private fun makeFriends(a: User, b: User) {
        a.incoming -= b.nick; b.incoming -= a.nick
        val t = now()
        a.friends[b.nick] = t; b.friends[a.nick] = t
    }

    /**
     * POST /friends/request {"nick"} -> {"state"}: "friends" (already, or they had asked the caller),
     * "already" (request pending), "sent". Unknown nick: 404.
     */
    private fun friendRequest(c: Call): JsonObject {
        val me = user(c.nick)!!
        val peer = peerUser(c.str("nick"))
        if (peer.nick == me.nick) throw HttpError(400, "cannot befriend yourself")
        val state = when {
            peer.nick in me.friends -> "friends"
            me.nick in peer.incoming -> "already"
            peer.nick in me.incoming -> { makeFriends(me, peer); "friends" }
            else -> { peer.incoming[me.nick] = now(); "sent" }
        }
        return buildJsonObject { put("state", state) }
    }

    /** POST /friends/accept {"nick"} -> {"state":"friends"}; 404 without a request from nick. */
    private fun friendAccept(c: Call): JsonObject {
        val me = user(c.nick)!!
        val peer = peerUser(c.str("nick"))
        if (peer.nick !in me.friends) {
            if (peer.nick !in me.incoming) throw HttpError(404, "no request")
            makeFriends(me, peer)
        }
        return buildJsonObject { put("state", "friends") }
    }

    /** POST /friends/remove {"nick"} -> {"state":"none"}: ends a friendship, or drops a request either way. */
    private fun friendRemove(c: Call): JsonObject {
        val me = user(c.nick)!!
        val peer = peerUser(c.str("nick"))
        me.friends -= peer.nick; peer.friends -= me.nick
        me.incoming -= peer.nick; peer.incoming -= me.nick
        return buildJsonObject { put("state", "none") }
    }

    // ---------------------------------------------------------------- groups and channels

    /** Group and channel ids start with "g-", as the app tells them from nicks (MediaActionLambda kind 1). */
    private fun newGroupId(channel: Boolean): String {
        var id: String
        do { id = "g-" + (if (channel) "chn" else "grp") + randomHex(6) } while (id in groups || user(id) != null)
        return id
    }

    private fun rightsOf(g: Group, nick: String): Int = if (nick == g.owner) OWNER_RIGHTS else g.members[nick]?.rights ?: 0

    private fun isAdmin(g: Group, nick: String) = g.has(nick) && rightsOf(g, nick) != 0

    /** Channels: admins only. Groups: the group's perms bit unless the member is muted for it; admins always. */
    private fun canPost(g: Group, nick: String, bit: Int): Boolean {
        if (!g.has(nick)) return false
        if (isAdmin(g, nick)) return true
        if (g.channel) return false
        return (g.perms and bit) != 0 && ((g.members[nick]?.muted ?: 0) and bit) == 0
    }

    /** The id a message to [to] is stored under: a group the caller may post in, else a user who has not blocked the caller. */
    private fun postTarget(me: String, to: String, media: Boolean): String {
        val g = groups[to] ?: return peerUser(if (to.equals(SAVED, true)) me else to).also { if (me in it.blocked) throw HttpError(403, "blocked") }.nick
        if (!canPost(g, me, if (media) 2 else 1)) throw HttpError(403, "not allowed")
        return g.id
    }

    /** A group the caller is in (404 otherwise). */
    private fun memberGroup(c: Call, id: String = c.str("id")): Group =
        groups[id]?.takeIf { it.has(c.nick) } ?: throw HttpError(404, "no such group")

    /** A group the caller administers (403 for a plain member). */
    private fun adminGroup(c: Call, id: String = c.str("id")): Group =
        memberGroup(c, id).also { if (!isAdmin(it, c.nick)) throw HttpError(403, "admins only") }

    private fun inviteLink(g: Group) = if (g.invite.isEmpty()) "" else "https://link.example/join/${g.invite}"

    private fun newGroup(c: Call, channel: Boolean, title: String): Group {
        if (title.isEmpty()) throw HttpError(400, "title required")
        val g = Group(newGroupId(channel), title, c.nick, channel, now())
        g.members[c.nick] = Member()
        groups[g.id] = g
        return g
    }

    /** POST /groups/create {"title","members"} -> {"peer": group id} */
    private fun createGroup(c: Call): JsonObject {
        val nicks = c.body["members"]?.let { it as? JsonArray }.orEmpty()
            .map { peerUser(it.jsonPrimitive.contentOrNull ?: throw HttpError(400, "bad members")).nick }
        val g = newGroup(c, false, c.str("title").trim())
        nicks.forEach { if (it !in g.members) g.members[it] = Member() }
        return buildJsonObject { put("peer", g.id) }
    }

    /** POST /channels/create {"title","about","slug"} -> {"peer"}; a taken or bad slug gives 409. */
    private fun createChannel(c: Call): JsonObject {
        val slug = c.str("slug").trim()
        slugProblem(slug, "")?.let { throw HttpError(409, it) }
        val g = newGroup(c, true, c.str("title").trim())
        g.about = c.str("about").trim()
        g.slug = slug
        return buildJsonObject { put("peer", g.id) }
    }

    private fun memberJson(g: Group, nick: String, me: String): JsonObject {
        val u = user(nick)!!
        return buildJsonObject {
            put("nick", u.nick)
            put("title", u.name)
            put("owner", nick == g.owner)
            put("online", u.online)
            put("lastSeen", seenOf(u, me))
            put("me", nick == me)
            put("rights", rightsOf(g, nick))
            put("muted", g.members[nick]?.muted ?: 0)
        }
    }

    /**
     * GET /groups/info?id= -> GroupView. Members see it all (invite link and banned list for admins);
     * anyone sees a public channel (slug set) with "joined": false.
     */
    private fun groupInfo(c: Call): JsonObject {
        val g = groups[c.q("id")]?.takeIf { it.has(c.nick) || (it.channel && it.slug.isNotEmpty()) }
            ?: throw HttpError(404, "no such group")
        val admin = isAdmin(g, c.nick)
        val disc = groups[g.discussion]
        return buildJsonObject {
            put("id", g.id)
            put("title", g.title)
            put("about", g.about)
            put("mine", g.owner == c.nick)
            put("avatar", g.avatar != null)
            put("members", JsonArray(if (g.has(c.nick)) g.members.keys.map { memberJson(g, it, c.nick) } else emptyList()))
            put("rights", if (g.has(c.nick)) rightsOf(g, c.nick) else 0)
            put("invite", if (admin) inviteLink(g) else "")
            put("perms", g.perms)
            put("canInfo", admin)
            put("canText", canPost(g, c.nick, 1))
            put("canMedia", canPost(g, c.nick, 2))
            put("banned", JsonArray(if (admin) g.banned.map { n ->
                buildJsonObject { put("nick", n); put("title", user(n)?.name ?: n) }
            } else emptyList()))
            put("channel", g.channel)
            put("slug", g.slug)
            put("link", g.slug)
            put("count", g.members.size)
            put("joined", g.has(c.nick))
            put("discussion", disc?.id ?: "")
            put("discussionTitle", disc?.title ?: "")
        }
    }

    /** POST /groups/title {"id","title"} (admins) */
    private fun groupTitle(c: Call): JsonObject {
        val g = adminGroup(c)
        g.title = c.str("title").trim().ifEmpty { throw HttpError(400, "title required") }
        g.version++
        return JsonObject(emptyMap())
    }

    /** POST /groups/about {"id","about"} (admins) */
    private fun groupAbout(c: Call): JsonObject {
        adminGroup(c).about = c.str("about").trim()
        return JsonObject(emptyMap())
    }

    /** POST /groups/avatar?id= (image/jpeg bytes, admins) */
    private fun groupAvatar(c: Call): JsonObject {
        val g = adminGroup(c, c.q("id"))
        if (c.bytes.isEmpty()) throw HttpError(400, "empty image")
        g.avatar = c.bytes
        g.avatarType = c.contentType
        g.version++
        return JsonObject(emptyMap())
    }

    /** POST /groups/add {"id","nick"}: any member of a group, admins of a channel; lifts a ban. */
    private fun groupAdd(c: Call): JsonObject {
        val g = memberGroup(c)
        if (g.channel && !isAdmin(g, c.nick)) throw HttpError(403, "admins only")
        val u = peerUser(c.str("nick"))
        if (u.nick in g.banned && !isAdmin(g, c.nick)) throw HttpError(403, "banned")
        g.banned -= u.nick
        if (u.nick !in g.members) { g.members[u.nick] = Member(); g.version++ }
        return JsonObject(emptyMap())
    }

    /** An admin's target: a member other than the owner and the caller. */
    private fun targetMember(g: Group, c: Call): String {
        val n = peerUser(c.str("nick")).nick
        if (n == g.owner || n == c.nick) throw HttpError(403, "not allowed")
        return n
    }

    /** POST /groups/kick {"id","nick"} (admins) */
    private fun groupKick(c: Call): JsonObject {
        val g = adminGroup(c)
        val n = targetMember(g, c)
        if (g.members.remove(n) == null) throw HttpError(404, "not a member")
        g.version++
        return JsonObject(emptyMap())
    }

    /** POST /groups/member {"id","nick","ban"} bans (out of the group) or unbans; {"id","nick","muted"} sets the member's muted bits. Admins. */
    private fun groupMember(c: Call): JsonObject {
        val g = adminGroup(c)
        val n = targetMember(g, c)
        val ban = c.optBool("ban")
        when {
            ban == true -> { g.members.remove(n); g.banned += n }
            ban == false -> g.banned -= n
            "muted" in c.body -> (g.members[n] ?: throw HttpError(404, "not a member")).muted = c.long("muted").toInt()
            else -> throw HttpError(400, "ban or muted required")
        }
        g.version++
        return JsonObject(emptyMap())
    }

    /** POST /groups/admin {"id","nick","rights"}: owner only; rights 0 makes a plain member. */
    private fun groupAdmin(c: Call): JsonObject {
        val g = memberGroup(c)
        if (g.owner != c.nick) throw HttpError(403, "owner only")
        val n = targetMember(g, c)
        (g.members[n] ?: throw HttpError(404, "not a member")).rights = c.long("rights").toInt()
        g.version++
        return JsonObject(emptyMap())
    }

    /** POST /groups/perms {"id","perms"} (admins): 1 members may text, 2 may send media. */
    private fun groupPerms(c: Call): JsonObject {
        val g = adminGroup(c)
        g.perms = c.long("perms").toInt()
        g.version++
        return JsonObject(emptyMap())
    }

    /** POST /groups/invite {"id","reset"} -> {"link"} (admins); a new code the first time or on reset. */
    private fun groupInvite(c: Call): JsonObject {
        val g = adminGroup(c)
        if (g.invite.isEmpty() || c.bool("reset")) {
            do { g.invite = randomHex(8) } while (groups.values.any { it !== g && it.invite == g.invite })
        }
        return buildJsonObject { put("link", inviteLink(g)) }
    }

    /** The group an invite code (or a whole invite link) opens. */
    private fun byInvite(code: String): Group {
        val k = code.trim().trimEnd('/').substringAfterLast('/')
        return groups.values.firstOrNull { it.invite.isNotEmpty() && it.invite == k } ?: throw HttpError(404, "no such invite")
    }

    /** GET /groups/preview?code= -> InviteView */
    private fun groupPreview(c: Call): JsonObject {
        val g = byInvite(c.q("code"))
        return buildJsonObject {
            put("id", g.id)
            put("title", g.title)
            put("about", g.about)
            put("members", g.members.size)
            put("avatar", g.avatar != null)
            put("in", g.has(c.nick))
            put("channel", g.channel)
        }
    }

    private fun join(g: Group, nick: String) {
        if (nick in g.banned) throw HttpError(403, "banned")
        if (nick !in g.members) { g.members[nick] = Member(); g.version++ }
    }

    /** POST /groups/join {"code"} -> {"peer"} */
    private fun groupJoin(c: Call): JsonObject {
        val g = byInvite(c.str("code"))
        join(g, c.nick)
        return buildJsonObject { put("peer", g.id) }
    }

    /** POST /channels/join {"id"}: subscribes to a public channel (or one the caller had an invite to see). */
    private fun joinChannel(c: Call): JsonObject {
        val g = groups[c.str("id")]?.takeIf { it.channel } ?: throw HttpError(404, "no such channel")
        join(g, c.nick)
        return JsonObject(emptyMap())
    }

    /** POST /groups/leave {"id"}: an owner leaving hands the group to an admin or the oldest member; the last one out deletes it. */
    private fun groupLeave(c: Call): JsonObject {
        val g = memberGroup(c)
        g.members.remove(c.nick)
        if (g.members.isEmpty()) { groups.remove(g.id); return JsonObject(emptyMap()) }
        if (g.owner == c.nick) {
            g.owner = g.members.entries.firstOrNull { it.value.rights != 0 }?.key ?: g.members.keys.first()
        }
        g.version++
        return JsonObject(emptyMap())
    }

    /** POST /groups/delete {"id"} (owner) */
    private fun groupDelete(c: Call): JsonObject {
        val g = memberGroup(c)
        if (g.owner != c.nick) throw HttpError(403, "owner only")
        groups.remove(g.id)
        groups.values.filter { it.discussion == g.id }.forEach { it.discussion = "" }
        return JsonObject(emptyMap())
    }

    /** Why [slug] cannot name channel [id] ("" slug = private channel, always fine), or null. */
    private fun slugProblem(slug: String, id: String): String? = when {
        slug.isEmpty() -> null
        !SLUG.matches(slug) -> "invalid"
        groups.values.any { it.id != id && it.slug.equals(slug, ignoreCase = true) } || user(slug) != null -> "taken"
        else -> null
    }

    /** GET /channels/check?slug=&id= -> {"free","why"} ("why": "invalid" or "taken"). */
    private fun checkSlug(c: Call): JsonObject {
        val why = slugProblem(c.q("slug").trim(), c.q("id"))
        return buildJsonObject { put("free", why == null); put("why", why ?: "") }
    }

    /** POST /channels/slug {"id","slug"} (admins; "" makes the channel private); 409 when not free. */
    private fun setSlug(c: Call): JsonObject {
        val g = adminGroup(c)
        if (!g.channel) throw HttpError(400, "not a channel")
        val slug = c.str("slug").trim()
        slugProblem(slug, g.id)?.let { throw HttpError(409, it) }
        g.slug = slug
        g.version++
        return JsonObject(emptyMap())
    }

    /** POST /channels/discussion {"id","group"}: a group the caller administers ("" unlinks). */
    private fun setDiscussion(c: Call): JsonObject {
        val g = adminGroup(c)
        if (!g.channel) throw HttpError(400, "not a channel")
        val other = c.str("group")
        if (other.isNotEmpty()) {
            val d = adminGroup(c, other)
            if (d.channel) throw HttpError(400, "not a group")
        }
        g.discussion = other
        g.version++
        return JsonObject(emptyMap())
    }

    /** GET /resolve?channel= -> {"kind":"channel","peer": id} for a channel's slug, {"kind":"user","peer"} for a nick; else 404. */
    private fun resolve(c: Call): JsonObject {
        val name = c.q("channel").trim().removePrefix("@")
        groups.values.firstOrNull { it.channel && it.slug.isNotEmpty() && it.slug.equals(name, ignoreCase = true) }?.let { g ->
            return buildJsonObject { put("kind", "channel"); put("peer", g.id) }
        }
        val u = user(name) ?: throw HttpError(404, "not found")
        return buildJsonObject { put("kind", "user"); put("peer", u.nick) }
    }

    private fun groupTypingWho(g: Group, me: String): String =
        g.members.keys.firstOrNull { it != me && (typingUntil[it to g.id] ?: 0L) > now() } ?: ""

    private fun groupUnread(g: Group, me: String) =
        visible(g, me).count { it.from != me && it.id > (g.readUpTo[me] ?: 0L) }

    /** The chat list entry of a group or channel. */
    private fun groupItem(me: String, g: Group): JsonObject {
        val last = visible(g, me).lastOrNull()
        val prefs = g.prefs[me] ?: ChatPrefs()
        val who = groupTypingWho(g, me)
        return buildJsonObject {
            put("with", g.id)
            put("title", g.title)
            put("lastMessage", last?.body ?: "")
            put("updatedAt", last?.timestamp ?: g.created)
            put("online", false)
            put("lastSeen", 0)
            put("unread", groupUnread(g, me))
            put("lastMine", last != null && last.from == me)
            put("lastRead", last?.read ?: false)
            put("lastKind", last?.kind ?: "")
            put("lastFrom", last?.from ?: "")
            put("pinned", prefs.pinned)
            put("muted", prefs.muted)
            put("archived", prefs.archived)
            put("typing", who.isNotEmpty())
            put("typingWho", who)
            put("bot", false)
            put("group", true)
            put("members", g.members.size)
            put("verified", false)
            put("channel", g.channel)
        }
    }

    /** GET /messages for a group or channel: as for a user, with the group's header; reading marks others' messages read. */
    private fun groupMessages(c: Call, g: Group): JsonObject {
        val me = c.nick
        if (!g.has(me) && !(g.channel && g.slug.isNotEmpty())) throw HttpError(404, "no such group")
        val who = groupTypingWho(g, me)
        val header = buildJsonObject {
            put("peer", g.id)
            put("title", g.title)
            put("online", false)
            put("lastSeen", 0)
            put("typing", who.isNotEmpty())
            put("typingWho", who)
            put("bot", false)
            put("blocked", false)
            put("blockedMe", false)
            put("group", true)
            put("members", g.members.size)
            put("onlineCount", g.members.keys.count { user(it)?.online == true })
            put("verified", false)
            put("rights", if (g.has(me)) rightsOf(g, me) else 0)
            put("canText", canPost(g, me, 1))
            put("canMedia", canPost(g, me, 2))
            put("channel", g.channel)
            put("joined", g.has(me))
            put("slug", g.slug)
            put("discussion", g.discussion)
            put("typed", false)
            put("participants", JsonArray(g.members.keys.map { n -> buildJsonObject { put("nick", n) } }))
        }
        val rev0 = hash("${g.version}|${g.created}|$header")
        if (c.q("rev").isNotEmpty() && c.q("rev") == rev0) {
            return buildJsonObject { header.forEach { (k, v) -> put(k, v) }; put("same", true); put("rev", rev0) }
        }
        val after = c.qLong("after")
        val before = c.qLong("before")
        val vis = visible(g, me)
        val firstUnread = if (g.has(me)) vis.firstOrNull { it.from != me && it.id > (g.readUpTo[me] ?: 0L) }?.id ?: 0L else 0L
        val selected = when {
            before > 0 -> vis.filter { it.id > after && it.id < before }.takeLast(PAGE)
            after > 0 -> vis.filter { it.id > after }
            else -> vis.takeLast(WINDOW)
        }
        val pinned = g.pins.asReversed().firstNotNullOfOrNull { id -> vis.firstOrNull { it.id == id } }
        if (g.has(me) && vis.isNotEmpty() && (g.readUpTo[me] ?: 0L) < vis.last().id) {
            g.readUpTo[me] = vis.last().id
            vis.forEach { if (it.from != me) it.read = true }
            g.version++
        }
        return buildJsonObject {
            header.forEach { (k, v) -> put(k, v) }
            put("same", false)
            put("rev", hash("${g.version}|${g.created}|$header"))
            put("firstUnread", firstUnread)
            put("pinned", if (pinned == null) JsonNull else msgJson(pinned, me, g))
            put("messages", buildJsonArray { selected.forEach { add(msgJson(it, me, g)) } })
        }
    }

    // ---------------------------------------------------------------- uploads

    private fun newKey(): String {
        var k: String
        do { k = randomHex(12) } while (k in files)
        return k
    }

    /** An upload of the caller's (404 when unknown, as ApiClient reads it: gone). */
    private fun ownUpload(c: Call): Upload =
        uploads[c.q("id")]?.takeIf { it.owner == c.nick } ?: throw HttpError(404, "no such upload")

    /** Offsets of the chunks received (PUT /upload/chunk), in order. */
    val chunkOffsets: MutableList<Long> = java.util.Collections.synchronizedList(ArrayList())

    /** When set, the next chunk after an upload's first fails (503) and nothing of it is kept. */
    @Volatile var failChunkOnce = false

    /** When set, the next POST /upload/file fails (503, with a JSON error body) and nothing of it is kept. */
    @Volatile var failFileOnce = false

    /** Bytes of the file stored under media [key], or null. */
    fun mediaBytes(key: String): ByteArray? = synchronized(lock) { files[key]?.bytes }

    /** Duration in ms of the file stored under media [key] (videos and voice clips), 0 when none. */
    fun mediaDuration(key: String): Int = synchronized(lock) { files[key]?.dur ?: 0 }

    /** POST /upload/start?size=&name=[&video=1&w=&h=&dur=] (thumbnail JPEG as the body, may be empty) -> {"id"} */
    private fun uploadStart(c: Call): JsonObject {
        val size = c.qLong("size")
        if (size <= 0) throw HttpError(400, "size required")
        if (size > MAX_UPLOAD) throw HttpError(413, "too large")
        val video = c.q("video") == "1"
        val u = Upload(randomHex(8), c.nick, size, c.q("name"), video,
            c.qLong("w").toInt(), c.qLong("h").toInt(), c.qLong("dur").toInt(), c.bytes)
        uploads[u.id] = u
        return buildJsonObject { put("id", u.id) }
    }

    /** GET /upload/status?id= -> {"have"} */
    private fun uploadStatus(c: Call): JsonObject = buildJsonObject { put("have", ownUpload(c).data.size().toLong()) }

    /** PUT /upload/chunk?id=&offset= (bytes) -> {"have"}; an offset other than what is held gives 409 {"have"}. */
    private fun uploadChunk(c: Call): JsonObject {
        val u = ownUpload(c)
        val have = u.data.size().toLong()
        chunkOffsets += c.qLong("offset")
        if (c.qLong("offset") != have) throw HttpError(409, "offset", buildJsonObject { put("have", have) })
        // A chunk after the first fails once when asked to (failChunkOnce): nothing of it is kept.
        if (failChunkOnce && have > 0) {
            failChunkOnce = false
            throw HttpError(503, "chunk lost")
        }
        if (have + c.bytes.size > u.size) throw HttpError(400, "more than the upload's size")
        u.data.write(c.bytes)
        return buildJsonObject { put("have", u.data.size().toLong()) }
    }

    /** POST /upload/finish?id=[&q=] -> {"key"} once every byte is held (409 {"have"} before); asking again gives the same key. */
    private fun uploadFinish(c: Call): JsonObject {
        val u = ownUpload(c)
        if (u.key.isEmpty()) {
            val have = u.data.size().toLong()
            if (have < u.size) throw HttpError(409, "incomplete", buildJsonObject { put("have", have) })
            u.key = newKey()
            files[u.key] = StoredFile(c.nick, u.name, if (u.video) "video/mp4" else "application/octet-stream", u.data.toByteArray(), u.w, u.h, u.dur)
        }
        return buildJsonObject { put("key", u.key) }
    }

    /** POST /upload/file?name= (bytes) -> {"key"} */
    private fun uploadFile(c: Call): JsonObject {
        if (c.bytes.isEmpty()) throw HttpError(400, "empty file")
        if (failFileOnce) { failFileOnce = false; throw HttpError(503, "busy") }
        val k = newKey()
        files[k] = voiceClip(c.nick, c.q("name"), c.bytes) ?: StoredFile(c.nick, c.q("name"), c.contentType, c.bytes)
        return buildJsonObject { put("key", k) }
    }

    /**
     * A voice clip as the app records it ("MEOWV1", then the sample rate at 6 and the sample count
     * at 10, little-endian), stored with its duration in ms; null for anything else.
     */
    private fun voiceClip(owner: String, name: String, b: ByteArray): StoredFile? {
        if (b.size < 78 || !b.copyOfRange(0, 6).contentEquals("MEOWV1".toByteArray())) return null
        fun int(off: Int) = (0 until 4).sumOf { (b[off + it].toInt() and 0xFF) shl (8 * it) }
        val rate = int(6)
        if (rate <= 0) return null
        return StoredFile(owner, name, "audio/x-meow-voice", b, dur = (int(10).toLong() * 1000 / rate).toInt())
    }

    /** POST /upload/chunk (one chunked stream, X-Total-Bytes) -> {"bytes": bytes held, "key"} */
    private fun uploadStream(c: Call): JsonObject {
        if (c.bytes.isEmpty()) throw HttpError(400, "empty file")
        val k = newKey()
        files[k] = StoredFile(c.nick, "", c.contentType, c.bytes)
        return buildJsonObject { put("bytes", c.bytes.size.toLong()); put("key", k) }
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
        /** Admin rights bits the owner holds. */
        const val OWNER_RIGHTS = 0xFF
        /** The saved messages chat (Favourites): the caller's chat with themselves. */
        const val SAVED = "Saved"
        const val MAX_UPLOAD = 2_000_000_000L
        val SLUG = Regex("^[A-Za-z][A-Za-z0-9_]{2,31}$")
    }
}
