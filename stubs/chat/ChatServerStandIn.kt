/*
 * STAND-IN for the chat server that the chat SDK engine (app.chat4.ChatMain with its connection
 * state machine, app.websocket.WebSocketClient and the HTTP clients, and app.core3.ChatSdk) talks
 * to. The real server cannot be had; this is a small local server on the loopback address, started
 * by tests or the app's start in its host; the engine is pointed at it through the hosts it is
 * connected with (apiHost / wsHost, kept by the engine as its current API host). One port serves both:
 *  - the WebSocket ("/?p=Android&ai=…&user_id=…"): a first log-in names user_id in the query (and
 *    the user's access token in the SENDBIRD-WS-TOKEN header), a reconnect names only the session
 *    key it got (SENDBIRD-WS-AUTH header). The server answers with LOGI (the user, session key,
 *    ping interval / pong timeout in seconds) or a LOGI error and closes. Frames are NAME{json}\n:
 *    LOGI (a session refresh on the open socket), MESG, FILE, MEDI, READ, TPST, TPEN, PING/PONG,
 *    ENTR/EXIT; it acknowledges what a user sends
 *    (same req_id, or EROR with that req_id) and delivers it to the channel's other connected members;
 *  - HTTP under /v3 and /v3/sdk (Session-Key header): group channels (create, get, list with the
 *    engine's filters and paging, changelogs, members, invite, join, leave, hide, freeze, ban, mute,
 *    operators), messages (list, get, changelogs, send by the fallback API, delete, translation),
 *    file uploads (served back at the url they get), session key refresh, push tokens and the SDK's
 *    stat uploads. Machine translation is a service not rebuilt here: a message is translated by
 *    [translator], which leaves the text as it stands unless a test sets one.
 * All data is held in memory; nothing is canned. Users are created on their first log-in; a user
 * created with an access token must log in with it. Session keys stay valid after a socket closes.
 */
package stubs.chat

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicLong

class ChatServerStandIn : AutoCloseable {

    class User(val userId: String, var nickname: String, var accessToken: String?) {
        var profileUrl = ""
        /** The user's metadata (the back end gives members firstName, lastName, companyName). */
        val metaData = LinkedHashMap<String, String>()
        val pushTokens = LinkedHashSet<String>()
        val blocked = LinkedHashSet<String>()
        fun toJson() = JsonObject().apply {
            addProperty("user_id", userId)
            addProperty("nickname", nickname)
            addProperty("profile_url", profileUrl)
            addProperty("is_active", true)
            add("metadata", JsonObject().apply { metaData.forEach { (k, v) -> addProperty(k, v) } })
        }
    }

    class Message(val id: Long, val channelUrl: String, val type: String, val sender: User?, var text: String) {
        var data = ""
        var customType = ""
        var createdAt = 0L
        var updatedAt = 0L
        var file: JsonObject? = null
        var parentId = 0L
        var poll: JsonObject? = null
        /** Target language code -> the message's translation. */
        val translations = LinkedHashMap<String, String>()
    }

    class Channel(val url: String, var name: String) {
        val members = LinkedHashMap<String, String>() // user id -> state (joined / invited)
        val operators = LinkedHashSet<String>()
        val banned = LinkedHashSet<String>()
        val muted = LinkedHashSet<String>()
        val readTs = ConcurrentHashMap<String, Long>()
        val messages = CopyOnWriteArrayList<Message>()
        var customType = ""
        var data = ""
        var isDistinct = false
        var isPublic = false
        /** A super channel (a large public group): its members are not all given with it. */
        var isSuper = false
        var frozen = false
        var createdAt = 0L
        /** The last change of the channel (any event about it but typing), for its changelog. */
        var updatedAt = 0L
        /** Deleted messages: id -> when, for the message changelog. */
        val deletedMessages = ConcurrentHashMap<Long, Long>()
        /** Members that hid the channel -> whether a new message shows it again. */
        val hidden = ConcurrentHashMap<String, Boolean>()
        val lastMessage get() = messages.lastOrNull()
    }

    private inner class Conn(val socket: Socket, val out: OutputStream, val user: User, val sessionKey: String)

    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val pool = Executors.newCachedThreadPool { r -> Thread(r, "chat-stand-in").apply { isDaemon = true } }
    private val ids = AtomicLong(1000)
    val users = ConcurrentHashMap<String, User>()
    val channels = ConcurrentHashMap<String, Channel>()
    private val sessions = ConcurrentHashMap<String, User>() // session key -> user
    private val files = ConcurrentHashMap<String, StoredFile>()
    private val deletedChannels = CopyOnWriteArrayList<Triple<String, Long, Set<String>>>() // url, when, members
    private val conns = CopyOnWriteArrayList<Conn>()
    /** Ping interval and pong timeout (seconds) the server gives clients at log-in. */
    @Volatile var pingIntervalSec = 15
    @Volatile var pongTimeoutSec = 5
    /** Users whose sockets stay open but get no answer at all (a dead link the client must notice). */
    val silenced: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Users whose sockets are accepted but never logged in (a server that hangs at log-in). */
    val loginHeld: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** The application attributes the log-in gives (e.g. the stat types the SDK may publish). */
    val applicationAttributes = CopyOnWriteArrayList<String>()
    /** The largest upload (MB) the log-in tells clients of; null leaves it to the SDK's default. */
    @Volatile var uploadSizeLimitMb: Long? = null
    /** How many files were uploaded to the storage. */
    val uploadCount: Int get() = files.size
    /** The SDK stat entries clients uploaded (as JSON text), in arrival order. */
    val stats = CopyOnWriteArrayList<String>()
    /** Every frame a client sent, "NAME{json}" without the newline, in arrival order. */
    val received = CopyOnWriteArrayList<String>()
    /** Translates a message's text into a language code (see the note at the top). */
    @Volatile var translator: (text: String, language: String) -> String = { text, _ -> text }

    val port: Int get() = server.localPort
    val apiHost: String get() = "http://127.0.0.1:$port"
    val wsHost: String get() = "ws://127.0.0.1:$port"

    init {
        pool.execute {
            while (!server.isClosed) {
                val s = try { server.accept() } catch (e: IOException) { break }
                pool.execute { serve(s) }
            }
        }
    }

    /** A user the server knows before any log-in, e.g. one that must present an access token. */
    fun addUser(userId: String, nickname: String = userId, accessToken: String? = null): User =
        User(userId, nickname, accessToken).also { users[userId] = it }

    fun isConnected(userId: String) = conns.any { it.user.userId == userId }

    /** Drops a user's sockets as a network loss would (no close frame). */
    fun dropConnections(userId: String) {
        conns.filter { it.user.userId == userId }.forEach { c -> conns.remove(c); runCatching { c.socket.close() } }
    }

    override fun close() {
        runCatching { server.close() }
        conns.forEach { runCatching { it.socket.close() } }
        pool.shutdownNow()
    }

    // ---------------------------------------------------------------- HTTP / upgrade

    private class Req(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val raw: ByteArray) {
        val body: String get() = String(raw, Charsets.UTF_8)
    }

    private fun serve(s: Socket) {
        try {
            val input = BufferedInputStream(s.getInputStream())
            val out = s.getOutputStream()
            while (!s.isClosed) {
                val req = readRequest(input) ?: break
                if (req.method == "GET" && req.path.startsWith(FILE_PATH)) {
                    val f = files[req.path.removePrefix(FILE_PATH).substringBefore('/')]
                    val bytes = f?.bytes ?: ByteArray(0)
                    out.write(("HTTP/1.1 ${if (f != null) "200 OK" else "404 Not Found"}\r\nContent-Type: ${f?.type ?: "text/plain"}\r\n" +
                        "Content-Length: ${bytes.size}\r\nConnection: keep-alive\r\n\r\n").toByteArray())
                    out.write(bytes)
                    out.flush()
                    continue
                }
                if (req.headers["upgrade"].equals("websocket", true)) {
                    webSocket(s, input, out, req)
                    return
                }
                val (status, body) = try {
                    route(req)
                } catch (e: HttpError) {
                    e.status to error(e.code, e.message ?: "")
                } catch (e: Exception) {
                    400 to error(400100, e.toString())
                }
                val bytes = body.toString().toByteArray()
                // Every answer says Connection: keep-alive and the loop goes on reading until the
                // client closes, even when the request sent Connection: close, where an HTTP/1.1
                // server closes the connection after that response.
                out.write(("HTTP/1.1 $status ${if (status < 300) "OK" else "Error"}\r\nContent-Type: application/json; charset=utf-8\r\n" +
                    "Content-Length: ${bytes.size}\r\nConnection: keep-alive\r\n\r\n").toByteArray())
                out.write(bytes)
                out.flush()
            }
        } catch (_: IOException) {
        } finally {
            runCatching { s.close() }
        }
    }


    private fun readRequest(input: InputStream): Req? {
        val first = readLine(input) ?: return null
        if (first.isBlank()) return readRequest(input)
        val parts = first.split(" ")
        val headers = HashMap<String, String>()
        while (true) {
            val line = readLine(input) ?: break
            if (line.isEmpty()) break
            val i = line.indexOf(':')
            if (i > 0) headers[line.substring(0, i).trim().lowercase()] = line.substring(i + 1).trim()
        }
        // The body is read only by its Content-Length, so a request sent with chunked
        // Transfer-Encoding is seen here as having an empty body, unlike HTTP/1.1, where a server
        // must accept chunked request bodies.
        val len = headers["content-length"]?.toIntOrNull() ?: 0
        val body = ByteArray(len)
        var read = 0
        while (read < len) {
            val n = input.read(body, read, len - read)
            if (n < 0) break
            read += n
        }
        val target = parts.getOrElse(1) { "/" }
        val q = target.substringAfter('?', "")
        val query = q.split('&').filter { it.contains('=') }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }
        return Req(parts[0], target.substringBefore('?'), query, headers, body.copyOf(read))
    }

    private class HttpError(val status: Int, val code: Int, message: String) : Exception(message)

    private fun error(code: Int, message: String) = JsonObject().apply {
        addProperty("error", true); addProperty("code", code); addProperty("message", message)
    }

    private fun sessionUser(req: Req): User =
        sessions[req.headers["session-key"] ?: ""] ?: throw HttpError(401, 400309, "Session key expired.")

    private fun channelOf(url: String) = channels[url] ?: throw HttpError(400, 400201, "Channel not found: $url")

    private fun route(req: Req): Pair<Int, JsonElement> {
        // The engine's internal calls sit under /v3/sdk; they reach the same resources.
        val p = req.path.trimEnd('/').split('/').drop(1).map { URLDecoder.decode(it, "UTF-8") }
            .let { if (it.getOrNull(1) == "sdk") listOf(it[0]) + it.drop(2) else it }
        if (p.firstOrNull() != "v3") throw HttpError(404, 400400, "Unknown path ${req.path}")
        val m = req.method
        if (p == listOf("v3", "storage", "file") && m == "POST") return 200 to upload(sessionUser(req), req)
        val body = if (req.body.isBlank()) JsonObject() else JsonParser.parseString(req.body).asJsonObject
        if (p.size == 4 && p[1] == "users" && p[3] == "session_key" && m == "POST") return 200 to newSessionKey(p[2], body)
        val me = sessionUser(req)
        return when {
            p.size == 2 && p[1] == "statistics" && m == "POST" -> 200 to JsonObject().also {
                body.getAsJsonArray("log_entries")?.forEach { e -> stats.add(e.toString()) }
            }
            p.size == 4 && p[1] == "group_channels" && p[3] == "messages" && m == "POST" ->
                200 to postMessage(p[2], me, body.get("message_type")?.takeUnless { it.isJsonNull }?.asString ?: "MESG", body)
            p.size == 2 && p[1] == "group_channels" && m == "POST" -> 200 to channelJson(createChannel(me, body), me)
            p.size == 2 && p[1] == "group_channels" && m == "GET" -> 200 to listChannels(me, req.query, publicOnly = true)
            p.size == 3 && p[1] == "group_channels" && m == "GET" -> 200 to channelJson(memberChannel(p[2], me), me)
            p.size == 3 && p[1] == "group_channels" && m == "PUT" -> 200 to channelJson(updateChannel(p[2], me, body), me)
            p.size == 3 && p[1] == "group_channels" && m == "DELETE" -> 200 to deleteChannel(p[2], me)
            p.size == 4 && p[1] == "group_channels" && p[3] == "invite" -> 200 to channelJson(invite(p[2], me, body), me)
            p.size == 4 && p[1] == "group_channels" && p[3] == "leave" -> 200 to leave(p[2], me)
            p.size == 4 && p[1] == "group_channels" && p[3] == "join" -> 200 to channelJson(join(p[2], me), me)
            p.size == 4 && p[1] == "group_channels" && p[3] == "hide" && m == "PUT" -> 200 to JsonObject().also {
                memberChannel(p[2], me).hidden[me.userId] = body.get("allow_auto_unhide")?.takeUnless { it.isJsonNull }?.asBoolean ?: true
                hideEvent(memberChannel(p[2], me), me, true, memberChannel(p[2], me).hidden[me.userId]!!)
            }
            p.size == 4 && p[1] == "group_channels" && p[3] == "hide" && m == "DELETE" -> 200 to JsonObject().also {
                memberChannel(p[2], me).hidden.remove(me.userId)
                hideEvent(memberChannel(p[2], me), me, false, true)
            }
            p.size == 4 && p[1] == "group_channels" && p[3] == "members" && m == "GET" -> 200 to members(memberChannel(p[2], me), req.query)
            p.size == 5 && p[1] == "group_channels" && p[3] == "messages" && m == "GET" && p[4] != "changelogs" ->
                200 to messageJson(memberChannel(p[2], me).messages.firstOrNull { it.id == p[4].toLongOrNull() }
                    ?: throw HttpError(400, 400201, "Message not found: ${p[4]}"))
            p.size == 6 && p[1] == "group_channels" && p[3] == "messages" && p[5] == "translation" && m == "POST" ->
                200 to translate(memberChannel(p[2], me), p[4].toLong(), body)
            p.size == 4 && p[1] == "group_channels" && p[3] == "freeze" -> 200 to channelJson(freeze(p[2], me, body), me)
            p.size == 4 && p[1] == "group_channels" && p[3] == "messages" && m == "GET" -> 200 to listMessages(memberChannel(p[2], me), req.query)
            p.size == 5 && p[1] == "group_channels" && p[3] == "messages" && m == "DELETE" -> 200 to deleteMessage(p[2], p[4].toLong(), me)
            p.size == 4 && p[1] == "group_channels" && (p[3] == "ban" || p[3] == "mute") && m == "POST" -> 200 to restrict(p[2], p[3], me, body)
            p.size == 5 && p[1] == "group_channels" && (p[3] == "ban" || p[3] == "mute") && m == "DELETE" -> 200 to unrestrict(p[2], p[3], p[4], me)
            p.size == 4 && p[1] == "group_channels" && p[3] == "operators" && m == "POST" -> 200 to operators(p[2], me, body, add = true)
            p.size == 4 && p[1] == "group_channels" && p[3] == "operators" && m == "DELETE" -> 200 to operators(p[2], me,
                body.takeIf { it.has("operator_ids") } ?: JsonObject().apply {
                    add("operator_ids", JsonArray().also { a -> req.query["operator_ids"]?.split(',')?.forEach { a.add(it) } })
                }, add = false)
            p.size == 4 && p[1] == "users" && p[3] == "my_group_channels" -> 200 to listChannels(me, req.query, publicOnly = false)
            p.size == 5 && p[1] == "users" && p[3] == "my_group_channels" && p[4] == "changelogs" -> 200 to channelChangelogs(me, req.query)
            p.size == 5 && p[1] == "group_channels" && p[3] == "messages" && p[4] == "changelogs" && m == "GET" ->
                200 to messageChangelogs(memberChannel(p[2], me), req.query)
            p.size == 5 && p[1] == "users" && p[3] == "push" && m == "POST" -> 200 to registerPush(p[2], p[4], me, body)
            p.size == 6 && p[1] == "users" && p[3] == "push" && m == "DELETE" -> 200 to unregisterPush(p[2], p[5], me)
            p.size == 5 && p[1] == "users" && p[3] == "push" && m == "GET" -> 200 to pushTokens(p[2], p[4], me)
            else -> throw HttpError(404, 400400, "Unknown request $m ${req.path}")
        }
    }

    // ---------------------------------------------------------------- channels

    private fun now() = System.currentTimeMillis()

    private fun memberChannel(url: String, me: User): Channel {
        val ch = channelOf(url)
        if (!ch.isPublic && ch.members[me.userId] == null) throw HttpError(403, 400108, "Not a member of $url.")
        return ch
    }

    private fun operatorChannel(url: String, me: User): Channel {
        val ch = memberChannel(url, me)
        if (me.userId !in ch.operators) throw HttpError(403, 400108, "Not an operator of $url.")
        return ch
    }

    private fun createChannel(me: User, body: JsonObject): Channel {
        val ids = LinkedHashSet<String>()
        ids.add(me.userId)
        body.getAsJsonArray("user_ids")?.forEach { ids.add(it.asString) }
        ids.forEach { id -> users.getOrPut(id) { User(id, id, null) } }
        val distinct = body.get("is_distinct")?.takeUnless { it.isJsonNull }?.asBoolean ?: false
        if (distinct) {
            channels.values.firstOrNull { it.isDistinct && it.members.keys == ids }?.let { return it }
        }
        val url = body.get("channel_url")?.takeUnless { it.isJsonNull }?.asString?.takeIf { it.isNotEmpty() } ?: "sendbird_group_channel_${ids.size}_${UUID.randomUUID()}"
        if (channels.containsKey(url)) throw HttpError(400, 400202, "Channel exists: $url")
        val ch = Channel(url, body.get("name")?.takeUnless { it.isJsonNull }?.asString ?: "")
        ch.customType = body.get("custom_type")?.takeUnless { it.isJsonNull }?.asString ?: ""
        ch.data = body.get("data")?.takeUnless { it.isJsonNull }?.asString ?: ""
        ch.isDistinct = distinct
        ch.isPublic = body.get("is_public")?.takeUnless { it.isJsonNull }?.asBoolean ?: false
        ch.isSuper = body.get("is_super")?.takeUnless { it.isJsonNull }?.asBoolean ?: false
        ch.createdAt = now()
        ch.updatedAt = ch.createdAt
        ids.forEach { ch.members[it] = "joined" }
        body.getAsJsonArray("operator_ids")?.forEach { ch.operators.add(it.asString) }
        if (ch.operators.isEmpty()) ch.operators.add(me.userId)
        channels[url] = ch
        return ch
    }

    private fun updateChannel(url: String, me: User, body: JsonObject): Channel {
        val ch = operatorChannel(url, me)
        body.get("name")?.let { ch.name = it.asString }
        body.get("custom_type")?.let { ch.customType = it.asString }
        body.get("data")?.let { ch.data = it.asString }
        event(ch, "SYEV", JsonObject().apply { addProperty("cat", CAT_CHANNEL_PROP_CHANGED); add("data", channelJson(ch, null)) }, null)
        return ch
    }

    private fun deleteChannel(url: String, me: User): JsonObject {
        val ch = operatorChannel(url, me)
        event(ch, "SYEV", JsonObject().apply { addProperty("cat", CAT_CHANNEL_DELETED) }, null)
        channels.remove(url)
        deletedChannels.add(Triple(url, now(), ch.members.keys.toSet()))
        return JsonObject()
    }

    private fun invite(url: String, me: User, body: JsonObject): Channel {
        val ch = memberChannel(url, me)
        body.getAsJsonArray("user_ids")?.forEach { e ->
            val id = e.asString
            users.getOrPut(id) { User(id, id, null) }
            if (id in ch.banned) throw HttpError(400, 400750, "User $id is banned from $url.")
            ch.members[id] = "joined"
        }
        inviteEvent(ch, me, body)
        return ch
    }

    /** The invitation (the invitees are joined at once) told to the channel's members, with who invited them and when. */
    private fun inviteEvent(ch: Channel, me: User, body: JsonObject) {
        val invitees = body.getAsJsonArray("user_ids") ?: return
        event(ch, "SYEV", JsonObject().apply {
            addProperty("cat", CAT_CHANNEL_INVITE)
            add("data", JsonObject().apply {
                add("inviter", me.toJson())
                add("invitees", JsonArray().apply { invitees.forEach { add(users[it.asString]!!.toJson().apply { addProperty("state", "joined") }) } })
                addProperty("invited_at", now())
            })
        }, null)
    }

    /** A user hid a channel (or showed it again): the user's own connections are told. */
    private fun hideEvent(ch: Channel, me: User, hidden: Boolean, allowAutoUnhide: Boolean) {
        val body = JsonObject().apply {
            addProperty("cat", if (hidden) CAT_CHANNEL_HIDE else CAT_CHANNEL_UNHIDE)
            addProperty("channel_url", ch.url); addProperty("channel_type", "group"); addProperty("ts", now())
            add("data", JsonObject().apply { addProperty("allow_auto_unhide", allowAutoUnhide) })
        }
        conns.filter { it.user.userId == me.userId }.forEach { send(it, "SYEV", body) }
    }

    /** A user joins a public channel. */
    private fun join(url: String, me: User): Channel {
        val ch = channelOf(url)
        if (!ch.isPublic) throw HttpError(403, 400108, "Not a public channel: $url.")
        if (me.userId in ch.banned) throw HttpError(400, 400750, "User ${me.userId} is banned from $url.")
        if (ch.members[me.userId] != "joined") {
            ch.members[me.userId] = "joined"
            event(ch, "SYEV", JsonObject().apply {
                addProperty("cat", CAT_CHANNEL_JOIN); add("data", JsonObject().apply { add("users", JsonArray().apply { add(me.toJson()) }) })
            }, null)
        }
        return ch
    }

    private fun members(ch: Channel, q: Map<String, String>): JsonObject {
        var ids = ch.members.keys.toList()
        when (q["member_state_filter"]) {
            "joined_only" -> ids = ids.filter { ch.members[it] == "joined" }
            "invited_only" -> ids = ids.filter { ch.members[it] == "invited" }
        }
        when (q["operator_filter"]) {
            "operator" -> ids = ids.filter { it in ch.operators }
            "nonoperator" -> ids = ids.filter { it !in ch.operators }
        }
        when (q["muted_member_filter"]) {
            "muted" -> ids = ids.filter { it in ch.muted }
            "unmuted" -> ids = ids.filter { it !in ch.muted }
        }
        q["nickname_startswith"]?.takeIf { it.isNotEmpty() }?.let { pre -> ids = ids.filter { users[it]?.nickname?.startsWith(pre) == true } }
        if (q["order"] == "operator_then_member_alphabetical") ids = ids.sortedWith(compareBy({ it !in ch.operators }, { users[it]?.nickname ?: it }))
        else ids = ids.sortedBy { users[it]?.nickname ?: it }
        val start = q["token"]?.toIntOrNull() ?: 0
        val limit = q["limit"]?.toIntOrNull() ?: 10
        val page = ids.drop(start).take(limit)
        return JsonObject().apply {
            add("members", JsonArray().apply {
                page.forEach { id ->
                    val u = users[id] ?: return@forEach
                    add(u.toJson().apply {
                        addProperty("state", ch.members[id]); addProperty("role", if (id in ch.operators) "operator" else "none")
                        addProperty("is_muted", id in ch.muted)
                    })
                }
            })
            addProperty("next", if (start + limit < ids.size) (start + limit).toString() else "")
        }
    }

    private fun leave(url: String, me: User): JsonObject {
        val ch = memberChannel(url, me)
        event(ch, "SYEV", JsonObject().apply { addProperty("cat", CAT_CHANNEL_LEAVE); add("data", me.toJson()) }, null)
        ch.members.remove(me.userId)
        return JsonObject()
    }

    private fun freeze(url: String, me: User, body: JsonObject): Channel {
        val ch = operatorChannel(url, me)
        ch.frozen = body.get("freeze")?.takeUnless { it.isJsonNull }?.asBoolean ?: true
        event(ch, "SYEV", JsonObject().apply {
            addProperty("cat", if (ch.frozen) CAT_CHANNEL_FROZEN else CAT_CHANNEL_UNFROZEN)
            add("data", JsonObject().apply { addProperty("freeze", ch.frozen) })
        }, null)
        return ch
    }

    private fun restrict(url: String, kind: String, me: User, body: JsonObject): JsonObject {
        val ch = operatorChannel(url, me)
        val target = body.get("user_id")?.takeUnless { it.isJsonNull }?.asString ?: throw HttpError(400, 400100, "user_id required")
        if (kind == "ban") {
            ch.banned.add(target); ch.members.remove(target)
        } else {
            ch.muted.add(target)
        }
        event(ch, "SYEV", JsonObject().apply {
            addProperty("cat", if (kind == "ban") CAT_USER_BANNED else CAT_USER_MUTED)
            add("data", users[target]?.toJson() ?: JsonObject().apply { addProperty("user_id", target) })
        }, null, alsoTo = target)
        return JsonObject()
    }

    private fun unrestrict(url: String, kind: String, target: String, me: User): JsonObject {
        val ch = operatorChannel(url, me)
        if (kind == "ban") ch.banned.remove(target) else ch.muted.remove(target)
        event(ch, "SYEV", JsonObject().apply {
            addProperty("cat", if (kind == "ban") CAT_USER_UNBANNED else CAT_USER_UNMUTED)
            add("data", users[target]?.toJson() ?: JsonObject().apply { addProperty("user_id", target) })
        }, null, alsoTo = target)
        return JsonObject()
    }

    private fun operators(url: String, me: User, body: JsonObject, add: Boolean): JsonObject {
        val ch = operatorChannel(url, me)
        body.getAsJsonArray("operator_ids")?.forEach { if (add) ch.operators.add(it.asString) else ch.operators.remove(it.asString) }
        event(ch, "SYEV", JsonObject().apply {
            addProperty("cat", CAT_OPERATORS_CHANGED)
            add("data", JsonObject().apply { add("operators", JsonArray().apply { ch.operators.forEach { id -> users[id]?.let { add(it.toJson()) } } }) })
        }, null)
        return JsonObject()
    }

    private fun listChannels(me: User, q: Map<String, String>, publicOnly: Boolean): JsonObject {
        var list = channels.values.filter { if (publicOnly) it.isPublic else it.members[me.userId] != null }
        q["custom_types"]?.takeIf { it.isNotEmpty() }?.split(',')?.toSet()?.let { types -> list = list.filter { it.customType in types } }
        q["name_contains"]?.takeIf { it.isNotEmpty() }?.let { s -> list = list.filter { it.name.contains(s, ignoreCase = true) } }
        q["channel_urls"]?.takeIf { it.isNotEmpty() }?.split(',')?.toSet()?.let { urls -> list = list.filter { it.url in urls } }
        q["members_exactly_in"]?.takeIf { it.isNotEmpty() }?.split(',')?.toSet()?.let { ids ->
            list = list.filter { it.members.keys == ids + me.userId }
        }
        q["members_include_in"]?.takeIf { it.isNotEmpty() }?.split(',')?.toSet()?.let { ids ->
            list = if (q["query_type"].equals("OR", true)) list.filter { ch -> ids.any { it in ch.members } }
            else list.filter { ch -> ids.all { it in ch.members } }
        }
        q["custom_type_startswith"]?.takeIf { it.isNotEmpty() }?.let { pre -> list = list.filter { it.customType.startsWith(pre) } }
        when (q["member_state_filter"]) {
            "joined_only" -> list = list.filter { it.members[me.userId] == "joined" }
            "invited_only" -> list = list.filter { it.members[me.userId] == "invited" }
        }
        when (q["public_mode"]) {
            "public" -> list = list.filter { it.isPublic }
            "private" -> list = list.filter { !it.isPublic }
        }
        when (q["super_mode"]) {
            "super" -> list = list.filter { it.isSuper }
            "nonsuper" -> list = list.filter { !it.isSuper }
        }
        if (q["show_frozen"] == "false") list = list.filter { !it.frozen }
        when (q["hidden_mode"]) {
            "unhidden_only" -> list = list.filter { !it.hidden.containsKey(me.userId) }
            "hidden_only" -> list = list.filter { it.hidden.containsKey(me.userId) }
            "hidden_allow_auto_unhide" -> list = list.filter { it.hidden[me.userId] == true }
            "hidden_prevent_auto_unhide" -> list = list.filter { it.hidden[me.userId] == false }
        }
        if (q["show_empty"] == "false") list = list.filter { it.lastMessage != null }
        if (q["unread_filter"] == "unread_message") list = list.filter { unread(it, me) > 0 }
        list = when (q["order"]) {
            "chronological" -> list.sortedByDescending { it.createdAt }
            "channel_name_alphabetical" -> list.sortedBy { it.name.lowercase() }
            else -> list.sortedByDescending { it.lastMessage?.createdAt ?: it.createdAt }
        }
        val start = q["token"]?.toIntOrNull() ?: 0
        val limit = q["limit"]?.toIntOrNull() ?: 20
        val page = list.drop(start).take(limit)
        val next = if (start + limit < list.size) (start + limit).toString() else ""
        return JsonObject().apply {
            add("channels", JsonArray().apply { page.forEach { add(channelJson(it, me)) } })
            addProperty("next", next)
            addProperty("ts", now())
        }
    }

    /** Changes since the token (or change_ts): a timestamp; the answer's next is the newest change sent. */
    private fun changesSince(q: Map<String, String>) = q["token"]?.toLongOrNull() ?: q["change_ts"]?.toLongOrNull() ?: 0L

    private fun channelChangelogs(me: User, q: Map<String, String>): JsonObject {
        val since = changesSince(q)
        val limit = 100
        val changed = channels.values.filter { it.members[me.userId] != null && it.updatedAt > since }
            .filter { q["show_empty"] != "false" || it.lastMessage != null }
            .filter { q["custom_types"].isNullOrEmpty() || it.customType in q["custom_types"]!!.split(',') }
            .sortedBy { it.updatedAt }
        val page = changed.take(limit)
        val deleted = deletedChannels.filter { it.second > since && me.userId in it.third }
        return JsonObject().apply {
            add("updated", JsonArray().apply { page.forEach { add(channelJson(it, me)) } })
            add("deleted", JsonArray().apply { deleted.forEach { add(it.first) } })
            addProperty("has_more", changed.size > limit)
            addProperty("next", (listOf(since) + page.map { it.updatedAt } + deleted.map { it.second }).max().toString())
        }
    }

    private fun messageChangelogs(ch: Channel, q: Map<String, String>): JsonObject {
        val since = changesSince(q)
        val updated = ch.messages.filter { it.updatedAt > since }.sortedBy { it.updatedAt }
        val deleted = ch.deletedMessages.filter { it.value > since }
        return JsonObject().apply {
            add("updated", JsonArray().apply { updated.forEach { add(messageJson(it)) } })
            add("deleted", JsonArray().apply {
                deleted.forEach { (id, at) -> add(JsonObject().apply { addProperty("message_id", id); addProperty("deleted_at", at) }) }
            })
            addProperty("has_more", false)
            addProperty("next", (listOf(since) + updated.map { it.updatedAt } + deleted.values).max().toString())
        }
    }

    private fun unread(ch: Channel, me: User): Int {
        val ts = ch.readTs[me.userId] ?: 0L
        return ch.messages.count { it.createdAt > ts && it.sender?.userId != me.userId }
    }

    private fun channelJson(ch: Channel, me: User?): JsonObject = JsonObject().apply {
        addProperty("channel_url", ch.url)
        addProperty("channel_type", "group")
        addProperty("name", ch.name)
        addProperty("custom_type", ch.customType)
        addProperty("data", ch.data)
        addProperty("is_distinct", ch.isDistinct)
        addProperty("is_public", ch.isPublic)
        addProperty("is_super", ch.isSuper)
        addProperty("freeze", ch.frozen)
        addProperty("created_at", ch.createdAt / 1000)
        addProperty("member_count", ch.members.size)
        add("members", JsonArray().apply {
            ch.members.keys.forEach { id ->
                val u = users[id] ?: return@forEach
                add(u.toJson().apply {
                    addProperty("state", ch.members[id]); addProperty("role", if (id in ch.operators) "operator" else "none")
                    addProperty("is_muted", id in ch.muted)
                })
            }
        })
        add("operators", JsonArray().apply { ch.operators.forEach { id -> users[id]?.let { add(it.toJson()) } } })
        ch.lastMessage?.let { add("last_message", messageJson(it)) }
        if (me != null) {
            addProperty("unread_message_count", unread(ch, me))
            addProperty("member_state", ch.members[me.userId] ?: "none")
            addProperty("hidden_state", when (ch.hidden[me.userId]) { null -> "unhidden"; true -> "hidden_allow_auto_unhide"; else -> "hidden_prevent_auto_unhide" })
            addProperty("my_role", if (me.userId in ch.operators) "operator" else "none")
            addProperty("is_muted", me.userId in ch.muted)
            add("read_receipt", JsonObject().apply { ch.readTs.forEach { (k, v) -> addProperty(k, v) } })
        }
    }

    // ---------------------------------------------------------------- messages

    private fun messageJson(m: Message): JsonObject = JsonObject().apply {
        addProperty("msg_id", m.id)
        addProperty("type", m.type)
        addProperty("channel_url", m.channelUrl)
        addProperty("channel_type", "group")
        addProperty("message", m.text)
        addProperty("data", m.data)
        addProperty("custom_type", m.customType)
        addProperty("created_at", m.createdAt)
        addProperty("updated_at", m.updatedAt)
        if (m.parentId > 0) addProperty("parent_message_id", m.parentId)
        m.sender?.let { add("user", it.toJson()) }
        m.file?.let { add("file", it) }
        m.poll?.let { add("poll", it.deepCopy()) }
        if (m.translations.isNotEmpty()) add("translations", JsonObject().apply { m.translations.forEach { (k, v) -> addProperty(k, v) } })
    }

    private fun translate(ch: Channel, id: Long, body: JsonObject): JsonObject {
        val m = ch.messages.firstOrNull { it.id == id } ?: throw HttpError(400, 400201, "Message not found: $id")
        body.getAsJsonArray("target_langs")?.forEach { m.translations[it.asString] = translator(m.text, it.asString) }
        return messageJson(m)
    }

    private fun listMessages(ch: Channel, q: Map<String, String>): JsonObject {
        val all = ch.messages.filter { q["message_type"].isNullOrEmpty() || it.type == q["message_type"] }
            .filter { q["custom_types"].isNullOrEmpty() || q["custom_types"] == "*" || it.customType in q["custom_types"]!!.split(',') }
            .sortedBy { it.createdAt }
        // The anchor is a message id or a timestamp; include keeps the anchor itself.
        val ts = q["message_id"]?.toLongOrNull()?.let { id -> all.firstOrNull { it.id == id }?.createdAt }
            ?: q["message_ts"]?.toLongOrNull() ?: Long.MAX_VALUE
        val include = q["include"] != "false"
        val prev = q["prev_limit"]?.toIntOrNull() ?: 20
        val next = q["next_limit"]?.toIntOrNull() ?: 0
        // prev_limit counts the messages before the anchor; include adds the anchor itself.
        val before = all.filter { it.createdAt < ts }.takeLast(prev) + all.filter { include && it.createdAt == ts }
        val after = all.filter { it.createdAt > ts }.take(next)
        val page = (before + after).let { if (q["reverse"] == "true") it.reversed() else it }
        return JsonObject().apply { add("messages", JsonArray().apply { page.forEach { add(messageJson(it)) } }) }
    }

    private fun deleteMessage(url: String, id: Long, me: User): JsonObject {
        val ch = memberChannel(url, me)
        val m = ch.messages.firstOrNull { it.id == id } ?: throw HttpError(400, 400201, "Message not found: $id")
        if (m.sender?.userId != me.userId && me.userId !in ch.operators) throw HttpError(403, 400108, "Not allowed to delete $id.")
        ch.messages.remove(m)
        ch.deletedMessages[id] = now()
        event(ch, "DELM", JsonObject().apply { addProperty("msg_id", id) }, null)
        return JsonObject()
    }

    // ---------------------------------------------------------------- polls

    /**
     * Puts an open poll with [options] on message [messageId] of [url] and tells the members of the
     * changed message (MEDI). Returns the poll as it stands (a copy).
     */
    fun addPoll(url: String, messageId: Long, title: String, options: List<String>): JsonObject {
        val ch = channelOf(url)
        val m = ch.messages.first { it.id == messageId }
        val pollId = ids.incrementAndGet()
        val ts = now()
        m.poll = JsonObject().apply {
            addProperty("id", pollId)
            addProperty("message_id", messageId)
            addProperty("title", title)
            addProperty("created_by", m.sender?.userId)
            addProperty("status", "open")
            addProperty("voter_count", 0L)
            addProperty("created_at", ts)
            addProperty("updated_at", ts)
            add("options", JsonArray().apply {
                options.forEach { text ->
                    add(JsonObject().apply {
                        addProperty("poll_id", pollId)
                        addProperty("id", ids.incrementAndGet())
                        addProperty("text", text)
                        addProperty("vote_count", 0L)
                        addProperty("created_by", m.sender?.userId)
                        addProperty("created_at", ts)
                        addProperty("updated_at", ts)
                    })
                }
            })
        }
        m.updatedAt = ts
        event(ch, "MEDI", messageJson(m), null)
        return m.poll!!.deepCopy()
    }

    /**
     * [userId] votes for [optionIds] on the poll of message [messageId] of [url]: those options count
     * one more and the members get VOTE with the new counts.
     */
    fun vote(url: String, messageId: Long, userId: String, optionIds: List<Long>) {
        val ch = channelOf(url)
        val poll = ch.messages.first { it.id == messageId }.poll ?: throw IllegalStateException("No poll on message $messageId")
        val ts = maxOf(now(), poll.get("updated_at").asLong + 1)
        val counts = JsonArray()
        poll.getAsJsonArray("options").map { it.asJsonObject }.filter { it.get("id").asLong in optionIds }.forEach { option ->
            option.addProperty("vote_count", option.get("vote_count").asLong + 1)
            option.addProperty("updated_at", ts)
            counts.add(JsonObject().apply { addProperty("option_id", option.get("id").asLong); add("vote_count", option.get("vote_count")) })
        }
        poll.addProperty("voter_count", poll.get("voter_count").asLong + 1)
        poll.addProperty("updated_at", ts)
        event(ch, "VOTE", JsonObject().apply {
            addProperty("poll_id", poll.get("id").asLong)
            addProperty("message_id", messageId)
            add("voter", users[userId]?.toJson())
            add("updated_vote_counts", counts)
            addProperty("voter_count", poll.get("voter_count").asLong)
            addProperty("ts", ts)
        }, null)
    }

    /** Sends the members of [url] a poll update (PEDI) carrying [poll], as a late or repeated one would. */
    fun pushPollUpdate(url: String, poll: JsonObject) {
        event(channelOf(url), "PEDI", JsonObject().apply { add("poll", poll) }, null)
    }

    // ---------------------------------------------------------------- files

    private class StoredFile(val bytes: ByteArray, val type: String)

    /**
     * A file uploaded (multipart, part "file", with the channel_url it is sent to) to the
     * server's storage; it is served back at the url the answer gives.
     */
    private fun upload(me: User, req: Req): JsonObject {
        val boundary = req.headers["content-type"]?.substringAfter("boundary=", "")?.trim('"')
            ?.takeIf { it.isNotEmpty() } ?: throw HttpError(400, 400100, "multipart body required")
        val fields = HashMap<String, Pair<String, ByteArray>>() // name -> (part headers, content)
        val sep = "--$boundary".toByteArray()
        var at = indexOf(req.raw, sep, 0)
        while (at >= 0) {
            val start = at + sep.size + 2 // past the boundary and its CRLF
            val next = indexOf(req.raw, sep, start)
            if (next < 0 || start > req.raw.size) break
            val part = req.raw.copyOfRange(start, maxOf(start, next - 2)) // less the CRLF before the boundary
            val headEnd = indexOf(part, "\r\n\r\n".toByteArray(), 0)
            if (headEnd >= 0) {
                val head = String(part, 0, headEnd, Charsets.UTF_8)
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
                fields[name] = head to part.copyOfRange(headEnd + 4, part.size)
            }
            at = next
        }
        val channelUrl = fields["channel_url"]?.second?.let { String(it, Charsets.UTF_8) } ?: ""
        memberChannel(channelUrl, me)
        val (head, bytes) = fields["file"] ?: throw HttpError(400, 400100, "file part required")
        val fileName = URLDecoder.decode(Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: "file", "UTF-8")
        val type = Regex("(?i)content-type:\\s*(\\S+)").find(head)?.groupValues?.get(1) ?: "application/octet-stream"
        val id = UUID.randomUUID().toString()
        files[id] = StoredFile(bytes, type)
        return JsonObject().apply {
            addProperty("url", "$apiHost$FILE_PATH$id/" + java.net.URLEncoder.encode(fileName, "UTF-8"))
            addProperty("file_size", bytes.size)
            add("thumbnails", JsonArray())
            addProperty("require_auth", false)
        }
    }

    private fun indexOf(data: ByteArray, what: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - what.size) {
            for (j in what.indices) if (data[i + j] != what[j]) continue@outer
            return i
        }
        return -1
    }

    // ---------------------------------------------------------------- push

    private fun ownUser(userId: String, me: User): User {
        if (userId != me.userId) throw HttpError(403, 400108, "Not allowed for $userId.")
        return me
    }

    private fun registerPush(userId: String, type: String, me: User, body: JsonObject): JsonObject {
        val u = ownUser(userId, me)
        val token = body.get("${type}_reg_token")?.asString ?: body.get("token")?.takeUnless { it.isJsonNull }?.asString
            ?: throw HttpError(400, 400100, "token required")
        if (body.get("is_unique")?.takeUnless { it.isJsonNull }?.asBoolean == true) u.pushTokens.clear()
        u.pushTokens.add(token)
        return JsonObject().apply { addProperty("token", token); addProperty("type", type.uppercase()) }
    }

    private fun unregisterPush(userId: String, token: String, me: User): JsonObject {
        ownUser(userId, me).pushTokens.remove(token)
        return JsonObject()
    }

    private fun pushTokens(userId: String, type: String, me: User) = JsonObject().apply {
        addProperty("type", type.uppercase())
        add("tokens", JsonArray().apply { ownUser(userId, me).pushTokens.forEach { add(it) } })
    }

    // ---------------------------------------------------------------- WebSocket

    private fun webSocket(s: Socket, input: InputStream, out: OutputStream, req: Req) {
        // A request with no Sec-WebSocket-Key gets no HTTP answer at all before its socket is
        // closed, whereas RFC 6455 has a server that refuses an upgrade answer with an HTTP error
        // status such as 400.
        acceptWebSocket(out, req.headers["sec-websocket-key"] ?: return)

        // A reconnect shows only its session key; a first log-in its user id (and access token).
        val authKey = req.headers["sendbird-ws-auth"]
        val byKey = authKey?.let { sessions[it] }
        val userId = if (authKey != null) byKey?.userId else req.query["user_id"]
        val token = req.headers["sendbird-ws-token"]
        val known = userId?.let { users[it] }
        val loginError = when {
            authKey != null && byKey == null -> 400309 to "Session key expired."
            userId.isNullOrEmpty() -> 400111 to "user_id is required."
            authKey == null && known?.accessToken != null && known.accessToken != token -> 400302 to "Invalid access token."
            else -> null
        }
        if (loginError != null) {
            sendFrame(out, "LOGI" + JsonObject().apply {
                addProperty("error", true); addProperty("code", loginError.first); addProperty("message", loginError.second)
            })
            closeFrame(out)
            return
        }
        if (userId in loginHeld) {
            runCatching { while (readFrame(input) != null) { } }
            return
        }
        val user = known ?: User(userId!!, userId, null).also { users[userId] = it }
        val sessionKey = authKey ?: UUID.randomUUID().toString()
        sessions[sessionKey] = user
        val conn = Conn(s, out, user, sessionKey)
        conns.add(conn)
        sendFrame(out, "LOGI" + user.toJson().apply {
            addProperty("key", sessionKey)
            addProperty("ekey", sessionKey)
            addProperty("ping_interval", pingIntervalSec)
            addProperty("pong_timeout", pongTimeoutSec)
            addProperty("login_ts", now())
            addProperty("max_unread_cnt_on_super_group", 100)
            add("application_attributes", JsonArray().apply { applicationAttributes.forEach { add(it) } })
            uploadSizeLimitMb?.let { addProperty("file_upload_size_limit", it) }
        })
        try {
            val text = StringBuilder()
            while (true) {
                val (op, payload) = readFrame(input) ?: break
                when (op) {
                    // The close frame sent back always carries status 1000, not the status code
                    // the client's close frame gave, which RFC 6455 says an endpoint typically
                    // echoes.
                    0x8 -> { closeFrame(out); break }
                    0x9 -> writeFrame(out, 0xA, payload)
                    0x1, 0x0 -> {
                        text.append(String(payload, Charsets.UTF_8))
                        while (true) {
                            val nl = text.indexOf("\n")
                            if (nl < 0) break
                            val frame = text.substring(0, nl)
                            text.delete(0, nl + 1)
                            if (frame.length >= 4) {
                                received.add(frame)
                                handleCommand(conn, frame.substring(0, 4), frame.substring(4))
                            }
                        }
                    }
                }
            }
        } catch (_: IOException) {
        } finally {
            conns.remove(conn)
        }
    }

    private fun handleCommand(c: Conn, name: String, json: String) {
        if (c.user.userId in silenced) return
        val body = runCatching { JsonParser.parseString(json).asJsonObject }.getOrElse { JsonObject() }
        val reqId = body.get("req_id")?.takeUnless { it.isJsonNull }?.asString ?: ""
        try {
            when (name) {
                "PING" -> send(c, "PONG", JsonObject().apply { addProperty("sts", now()); addProperty("ts", now()) })
                // A session refresh on the open socket: a new key for the user's access token.
                "LOGI" -> {
                    val token = body.get("token")?.takeIf { it.isJsonPrimitive }?.asString
                    if (c.user.accessToken != null && c.user.accessToken != token) throw HttpError(401, 400302, "Invalid access token.")
                    val key = UUID.randomUUID().toString()
                    sessions[key] = c.user
                    send(c, "LOGI", c.user.toJson().apply { addProperty("key", key); addProperty("req_id", reqId) })
                }
                "MESG", "FILE" -> sendMessage(c, name, body, reqId)
                "MEDI" -> updateMessage(c, body, reqId)
                "READ" -> {
                    val ch = memberChannel(body.get("channel_url")?.takeUnless { it.isJsonNull }?.asString ?: "", c.user)
                    val ts = now()
                    ch.readTs[c.user.userId] = ts
                    send(c, "READ", JsonObject().apply { addProperty("req_id", reqId); addProperty("channel_url", ch.url); addProperty("ts", ts) })
                    event(ch, "READ", JsonObject().apply { add("user", c.user.toJson()); addProperty("ts", ts) }, c.user)
                }
                "TPST", "TPEN" -> {
                    val ch = memberChannel(body.get("channel_url")?.takeUnless { it.isJsonNull }?.asString ?: "", c.user)
                    event(ch, "SYEV", JsonObject().apply {
                        addProperty("cat", if (name == "TPST") CAT_TYPING_START else CAT_TYPING_END)
                        add("data", c.user.toJson()); addProperty("ts", now())
                    }, c.user)
                }
                "ENTR", "EXIT" -> send(c, name, JsonObject().apply { addProperty("req_id", reqId); addProperty("channel_url", body.get("channel_url")?.takeUnless { it.isJsonNull }?.asString) })
                else -> {}
            }
        } catch (e: HttpError) {
            send(c, if (name == "LOGI") "LOGI" else "EROR", error(e.code, e.message ?: "").apply { addProperty("req_id", reqId) })
        } catch (e: RuntimeException) { // a command the server can't read
            send(c, "EROR", error(400100, e.toString()).apply { addProperty("req_id", reqId) })
        }
    }

    private fun sendMessage(c: Conn, name: String, body: JsonObject, reqId: String) {
        val ch = memberChannel(body.get("channel_url")?.takeUnless { it.isJsonNull }?.asString ?: "", c.user)
        val json = messageJson(addMessage(ch, c.user, name, body))
        send(c, name, json.deepCopy().apply { addProperty("req_id", reqId) })
        event(ch, name, json, c.user)
    }

    /** A message sent through the HTTP API (the engine's fallback when the socket can't). */
    /** [userId] writes [text] into the channel from another device: stored and delivered as a sent message is. */
    fun say(url: String, userId: String, text: String): JsonObject =
        postMessage(url, users[userId]!!, "MESG", JsonObject().apply { addProperty("message", text) })

    /** [userId] starts ([on]) or stops typing in the channel on another device: the members are told as TPST and TPEN tell them. */
    fun typing(url: String, userId: String, on: Boolean) = event(channelOf(url), "SYEV", JsonObject().apply {
        addProperty("cat", if (on) CAT_TYPING_START else CAT_TYPING_END)
        add("data", users[userId]!!.toJson()); addProperty("ts", now())
    }, users[userId])

    /** [userId] shares a file ([name], of MIME [type], served at [fileUrl]) into the channel from another device. */
    fun shareFile(url: String, userId: String, name: String, type: String, fileUrl: String): JsonObject =
        postMessage(url, users[userId]!!, "FILE", JsonObject().apply { addProperty("name", name); addProperty("type", type); addProperty("url", fileUrl) })

    /** The back end posts [text] of [customType] with [data] into the channel as [userId]: stored and delivered to every connected member, the sender's devices too. */
    fun post(url: String, userId: String, text: String, customType: String, data: String): JsonObject =
        postMessage(url, users[userId] ?: throw HttpError(400, 400201, "User not found: $userId"), "MESG", JsonObject().apply {
            addProperty("message", text); addProperty("custom_type", customType); addProperty("data", data)
        }, toSender = true)

    private fun postMessage(url: String, me: User, type: String, body: JsonObject, toSender: Boolean = false): JsonObject {
        val ch = memberChannel(url, me)
        val json = messageJson(addMessage(ch, me, if (type == "FILE") "FILE" else "MESG", body))
        body.get("req_id")?.let { json.add("req_id", it) }
        event(ch, if (type == "FILE") "FILE" else "MESG", json.deepCopy().apply { remove("req_id") }, if (toSender) null else me)
        return json
    }

    private fun addMessage(ch: Channel, sender: User, name: String, body: JsonObject): Message {
        if (sender.userId in ch.muted) throw HttpError(400, 900041, "User is muted.")
        if (ch.frozen && sender.userId !in ch.operators) throw HttpError(400, 900050, "Channel is frozen.")
        val m = Message(ids.incrementAndGet(), ch.url, name, sender, body.get("message")?.takeUnless { it.isJsonNull }?.asString ?: "")
        m.data = body.get("data")?.takeUnless { it.isJsonNull }?.asString ?: ""
        m.customType = body.get("custom_type")?.takeUnless { it.isJsonNull }?.asString ?: ""
        m.parentId = body.get("parent_message_id")?.takeUnless { it.isJsonNull }?.asLong ?: 0L
        m.createdAt = maxOf(now(), (ch.lastMessage?.createdAt ?: 0L) + 1)
        if (name == "FILE") m.file = JsonObject().apply {
            addProperty("url", body.get("url")?.takeUnless { it.isJsonNull }?.asString ?: "")
            addProperty("name", body.get("name")?.takeUnless { it.isJsonNull }?.asString ?: "")
            addProperty("type", body.get("type")?.takeUnless { it.isJsonNull }?.asString ?: "")
            addProperty("size", body.get("size")?.takeUnless { it.isJsonNull }?.asLong ?: 0L)
        }
        ch.messages.add(m)
        ch.readTs[sender.userId] = m.createdAt
        ch.hidden.entries.removeIf { it.value }
        return m
    }

    /** A new session key for a user whose key expired, given the user's access token (when it has one). */
    private fun newSessionKey(userId: String, body: JsonObject): JsonObject {
        val user = users[userId] ?: throw HttpError(400, 400201, "User not found: $userId")
        if (user.accessToken != null && user.accessToken != body.get("access_token")?.takeUnless { it.isJsonNull }?.asString) {
            throw HttpError(401, 400302, "Invalid access token.")
        }
        val key = UUID.randomUUID().toString()
        sessions[key] = user
        return JsonObject().apply { addProperty("key", key) }
    }

    /** Ends every session of [userId]: its keys stop working (over HTTP and for a reconnect). */
    fun expireSessions(userId: String) {
        sessions.entries.removeIf { it.value.userId == userId }
    }

    private fun updateMessage(c: Conn, body: JsonObject, reqId: String) {
        val ch = memberChannel(body.get("channel_url")?.takeUnless { it.isJsonNull }?.asString ?: "", c.user)
        val id = body.get("msg_id")?.takeUnless { it.isJsonNull }?.asLong ?: 0L
        val m = ch.messages.firstOrNull { it.id == id } ?: throw HttpError(400, 400201, "Message not found: $id")
        if (m.sender?.userId != c.user.userId) throw HttpError(403, 400108, "Not the sender of $id.")
        body.get("message")?.let { m.text = it.asString }
        body.get("data")?.let { m.data = it.asString }
        body.get("custom_type")?.let { m.customType = it.asString }
        m.updatedAt = now()
        val json = messageJson(m)
        send(c, "MEDI", json.deepCopy().apply { addProperty("req_id", reqId) })
        event(ch, "MEDI", json, c.user)
    }

    /** Sends a frame about a channel to its connected members other than [except] (and to [alsoTo]). */
    private fun event(ch: Channel, name: String, body: JsonObject, except: User?, alsoTo: String? = null) {
        val cat = body.get("cat")?.takeUnless { it.isJsonNull }?.asInt
        if (cat != CAT_TYPING_START && cat != CAT_TYPING_END) ch.updatedAt = maxOf(now(), ch.updatedAt + 1)
        body.addProperty("channel_url", ch.url)
        body.addProperty("channel_type", "group")
        if (name == "SYEV" && !body.has("ts")) body.addProperty("ts", now())
        conns.filter { (ch.members.containsKey(it.user.userId) || it.user.userId == alsoTo) && it.user !== except }
            .forEach { send(it, name, body) }
    }

    private fun send(c: Conn, name: String, body: JsonObject) {
        if (c.user.userId in silenced) return
        try {
            synchronized(c.out) { sendFrame(c.out, name + body) }
        } catch (_: IOException) {
            conns.remove(c)
        }
    }

    private fun sendFrame(out: OutputStream, text: String) = writeFrame(out, 0x1, (text + "\n").toByteArray(Charsets.UTF_8))

    private fun closeFrame(out: OutputStream) = runCatching { writeFrame(out, 0x8, byteArrayOf(0x03, 0xE8.toByte())) }




    companion object {
    // The HTTP and WebSocket plumbing, shared with the realtime stand-in (stubs.realtime).

        internal fun readLine(input: InputStream): String? {
            val sb = StringBuilder()
            while (true) {
                val c = input.read()
                if (c < 0) return if (sb.isEmpty()) null else sb.toString()
                if (c == '\n'.code) return sb.toString().trimEnd('\r')
                sb.append(c.toChar())
            }
        }

        /** Answers a WebSocket upgrade request that gave [key] (its Sec-WebSocket-Key). */
        internal fun acceptWebSocket(out: OutputStream, key: String) {
            // Only the accept value is worked out. Sec-WebSocket-Version is not checked and no
            // subprotocol or extension is negotiated, whereas under RFC 6455 a server answers an
            // unsupported version with 426 and the version it supports.
            val accept = Base64.getEncoder().encodeToString(
                MessageDigest.getInstance("SHA-1").digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray())
            )
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n" +
                "Sec-WebSocket-Accept: $accept\r\n\r\n").toByteArray())
            out.flush()
        }

        internal fun writeFrame(out: OutputStream, op: Int, payload: ByteArray) {
            val head = ByteArrayOutputStream()
            head.write(0x80 or op)
            when {
                payload.size < 126 -> head.write(payload.size)
                payload.size < 65536 -> { head.write(126); head.write(payload.size shr 8); head.write(payload.size and 0xFF) }
                else -> { head.write(127); for (i in 7 downTo 0) head.write(((payload.size.toLong() shr (8 * i)) and 0xFF).toInt()) }
            }
            out.write(head.toByteArray())
            out.write(payload)
            out.flush()
        }

        private fun readFully(input: InputStream, n: Int): ByteArray? {
            val b = ByteArray(n)
            var r = 0
            while (r < n) {
                val k = input.read(b, r, n - r)
                if (k < 0) return null
                r += k
            }
            return b
        }

        internal fun readFrame(input: InputStream): Pair<Int, ByteArray>? {
            val h = readFully(input, 2) ?: return null
            // The FIN and RSV bits are not looked at, and a client frame that is not masked is
            // taken as it stands. Under RFC 6455 a server must fail the connection for an unmasked
            // client frame, or for RSV bits that no negotiated extension defines.
            val op = h[0].toInt() and 0x0F
            val masked = (h[1].toInt() and 0x80) != 0
            var len = (h[1].toInt() and 0x7F).toLong()
            if (len == 126L) {
                val e = readFully(input, 2) ?: return null
                len = (((e[0].toInt() and 0xFF) shl 8) or (e[1].toInt() and 0xFF)).toLong()
            } else if (len == 127L) {
                val e = readFully(input, 8) ?: return null
                len = 0
                for (x in e) len = (len shl 8) or (x.toLong() and 0xFF)
            }
            val mask = if (masked) readFully(input, 4) ?: return null else null
            val data = readFully(input, len.toInt()) ?: return null
            if (mask != null) for (i in data.indices) data[i] = (data[i].toInt() xor mask[i % 4].toInt()).toByte()
            return op to data
        }

        private const val FILE_PATH = "/v3/storage/file/"

        // SYEV categories the engine's channel events are told apart by.
        const val CAT_CHANNEL_JOIN = 10000
        const val CAT_CHANNEL_LEAVE = 10001
        const val CAT_CHANNEL_INVITE = 10020
        const val CAT_CHANNEL_HIDE = 13000
        const val CAT_CHANNEL_UNHIDE = 13001
        const val CAT_TYPING_START = 10900
        const val CAT_TYPING_END = 10901
        const val CAT_USER_MUTED = 10600
        const val CAT_USER_UNMUTED = 10601
        const val CAT_USER_BANNED = 10610
        const val CAT_USER_UNBANNED = 10611
        const val CAT_CHANNEL_FROZEN = 10700
        const val CAT_CHANNEL_UNFROZEN = 10701
        const val CAT_CHANNEL_DELETED = 12000
        const val CAT_CHANNEL_PROP_CHANGED = 11000
        const val CAT_OPERATORS_CHANGED = 10201
    }
}
