package app.core3

import android.os.Handler
import android.os.Looper
import app.channel.GroupChannel
import app.chat3.BaseMember
import app.channel2.BaseCommand2
import app.channel2.FileCommand
import app.channel2.MessageCommand
import app.channel2.ReceiveSbCommand
import app.channel2.PingCommand
import app.command.CommandType
import chat.channel.events.ConnectionEvent
import chat.channel.events.ConnectionHandler
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import exception.ConnectionAbort
import exception.SendbirdException
import exception.ServiceException
import net.rentarex.ChannelEndpoint
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/**
 * One user's connection to the chat server: the socket that carries the engine's commands
 * (NAME{json}\n frames), the HTTP API (Session-Key header) and the dispatch of what the server
 * sends to channel and connection handlers. ChatSdk holds the app's instance; the hosts come from
 * the connect call (the engine's host setting), never from a fixed address.
 */
class ChatClient(val appId: String, private val callbackExecutor: Executor = MainThreadExecutor) {

    private val http = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .build()
    private val worker = Executors.newCachedThreadPool { r -> Thread(r, "chat-client").apply { isDaemon = true } }
    private val timer = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "chat-timer").apply { isDaemon = true } }

    @Volatile var state: ConnectionState = ConnectionState.CLOSED
        private set
    @Volatile var currentUser: BaseMember? = null
        private set
    @Volatile internal var sessionKey: String? = null
        private set
    @Volatile var apiHost: String? = null
        private set
    @Volatile private var wsHost: String? = null
    @Volatile private var accessToken: String? = null
    @Volatile private var socket: WebSocket? = null
    @Volatile private var explicitDisconnect = false
    @Volatile private var reconnectAttempt = 0
    private var reconnectTask: ScheduledFuture<*>? = null
    private var pendingLogin: ((BaseMember?, SendbirdException?) -> Unit)? = null

    private val frameBuffer = StringBuilder()
    private val requestIds = AtomicLong(System.currentTimeMillis())
    private val pendingAcks = ConcurrentHashMap<String, Pending>()
    private val channelHandlers = LinkedHashMap<String, ChannelEventHandler>()
    private val connectionHandlers = LinkedHashMap<String, ConnectionHandler>()
    private val typing = ConcurrentHashMap<String, MutableMap<String, BaseMember>>()
    /** Channels this client has seen, by url; events update them in place. */
    val channels = ConcurrentHashMap<String, GroupChannel>()

    private class Pending(val callback: (JsonObject?, SendbirdException?) -> Unit, val timeout: ScheduledFuture<*>)

    // ------------------------------------------------------------------ connection

    /**
     * Opens the socket as [userId] (with [accessToken] when the user has one) and waits for the
     * server's LOGI. A second connect for the same connected user answers at once.
     */
    @Synchronized
    fun connect(userId: String, accessToken: String?, apiHost: String, wsHost: String, callback: (BaseMember?, SendbirdException?) -> Unit) {
        if (userId.isBlank()) {
            callbackExecutor.execute { callback(null, exception.InvalidArgumentException("userId is empty.")) }
            return
        }
        val user = currentUser
        if (state == ConnectionState.OPEN && user?.userId == userId) {
            callbackExecutor.execute { callback(user, null) }
            return
        }
        if (user != null && user.userId != userId) {
            disconnectNow()
            channels.clear()
        }
        this.apiHost = apiHost.trimEnd('/')
        this.wsHost = wsHost.trimEnd('/')
        this.accessToken = accessToken
        explicitDisconnect = false
        pendingLogin = callback
        openSocket(userId)
    }

    private fun openSocket(userId: String) {
        state = ConnectionState.CONNECTING
        val url = "${wsHost}/?p=Android&ai=$appId&active=1&include_extra_data=premium_feature_list" +
            "&user_id=" + java.net.URLEncoder.encode(userId, "UTF-8")
        val builder = Request.Builder().url(url).addHeader("Request-Sent-Timestamp", System.currentTimeMillis().toString())
        accessToken?.let { builder.addHeader("SENDBIRD-WS-TOKEN", it) }
        synchronized(frameBuffer) { frameBuffer.setLength(0) }
        pendingUserId = userId
        val opened = http.newWebSocket(builder.build(), Listener())
        socket = opened
        // A socket the server opens but never logs in on is given up like a lost one.
        timer.schedule({
            if (socket === opened && state == ConnectionState.CONNECTING) {
                opened.cancel()
                onSocketLost(SendbirdException("Log-in timed out.", 800180))
            }
        }, loginTimeoutMs, TimeUnit.MILLISECONDS)
    }

    /** How long the server may take to answer the log-in on a new socket. */
    @Volatile internal var loginTimeoutMs: Long = ACK_TIMEOUT_MS

    @Volatile private var pendingUserId: String? = null

    private inner class Listener : WebSocketListener() {
        override fun onMessage(webSocket: WebSocket, text: String) {
            if (webSocket !== socket) return
            val frames = ArrayList<String>()
            synchronized(frameBuffer) {
                frameBuffer.append(text)
                while (true) {
                    val nl = frameBuffer.indexOf("\n")
                    if (nl < 0) break
                    frames.add(frameBuffer.substring(0, nl))
                    frameBuffer.delete(0, nl + 1)
                }
            }
            frames.forEach { onFrame(it) }
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (webSocket === socket) onSocketLost(SendbirdException("WS connection closed by server. $code", 800200))
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (webSocket === socket) onSocketLost(SendbirdException("Socket onFailure() called by $t", t, 800210))
        }
    }

    private fun onSocketLost(e: SendbirdException) {
        val wasOpen: Boolean
        val login: ((BaseMember?, SendbirdException?) -> Unit)?
        synchronized(this) {
            socket = null
            wasOpen = state == ConnectionState.OPEN || reconnectAttempt > 0
            login = pendingLogin
            pendingLogin = null
            state = ConnectionState.CLOSED
        }
        failPendingAcks(e)
        when {
            explicitDisconnect -> {}
            login != null && !wasOpen -> callbackExecutor.execute { login(null, e) }
            else -> scheduleReconnect()
        }
    }

    /** Tries again after 1, 2, 4 … (at most 30) seconds while the user did not disconnect. */
    private fun scheduleReconnect() {
        val userId = currentUser?.userId ?: pendingUserId ?: return
        val attempt = reconnectAttempt++
        if (attempt == 0) connectionHandlersSnapshot().forEach { h -> callbackExecutor.execute { h.onReconnectStarted() } }
        state = ConnectionState.CONNECTING
        val delayMs = if (attempt == 0) 0L else minOf(30_000L, 1000L shl minOf(attempt - 1, 5))
        synchronized(this) {
            reconnectTask?.cancel(false)
            reconnectTask = timer.schedule({
                synchronized(this) { if (!explicitDisconnect) openSocket(userId) }
            }, delayMs, TimeUnit.MILLISECONDS)
        }
    }

    /** Reconnects at once when the socket is lost (e.g. after the network came back). */
    fun reconnect(): Boolean {
        if (currentUser == null || explicitDisconnect) return false
        if (state == ConnectionState.OPEN) return true
        reconnectAttempt = maxOf(reconnectAttempt, 1)
        synchronized(this) {
            reconnectTask?.cancel(false)
            openSocket(currentUser!!.userId)
        }
        return true
    }

    fun disconnect(callback: (() -> Unit)?) {
        disconnectNow()
        callback?.let { callbackExecutor.execute(it) }
    }

    private fun disconnectNow() {
        val s: WebSocket?
        synchronized(this) {
            explicitDisconnect = true
            reconnectTask?.cancel(false)
            pingTask?.cancel(false)
            s = socket
            socket = null
            state = ConnectionState.CLOSED
            currentUser = null
            sessionKey = null
            reconnectAttempt = 0
            pendingLogin?.let { cb -> callbackExecutor.execute { cb(null, ConnectionAbort("disconnect() called.")) } }
            pendingLogin = null
        }
        failPendingAcks(ConnectionAbort("disconnect() called."))
        s?.close(1000, "")
    }

    private fun onLogin(body: JsonObject) {
        val login: ((BaseMember?, SendbirdException?) -> Unit)?
        if (body.get("error")?.asBoolean == true) {
            val e = SendbirdException(body.str("message"), body.long("code").toInt())
            synchronized(this) {
                login = pendingLogin
                pendingLogin = null
                explicitDisconnect = true
                state = ConnectionState.CLOSED
                socket?.close(1000, "")
                socket = null
            }
            if (login != null) callbackExecutor.execute { login(null, e) }
            else connectionHandlersSnapshot().forEach { h -> callbackExecutor.execute { h.onConnectionFailed(e) } }
            return
        }
        val user = BaseMember(null, body)
        val reconnected: Boolean
        synchronized(this) {
            reconnected = reconnectAttempt > 0
            reconnectAttempt = 0
            sessionKey = body.str("key")
            currentUser = user
            state = ConnectionState.OPEN
            login = pendingLogin
            pendingLogin = null
        }
        startPinger(body.long("ping_interval").takeIf { it > 0 } ?: 15L, body.long("pong_timeout").takeIf { it > 0 } ?: 5L)
        login?.let { cb -> callbackExecutor.execute { cb(user, null) } }
        connectionHandlersSnapshot().forEach { h ->
            callbackExecutor.execute {
                if (reconnected) h.onReconnectSucceeded(object : ConnectionEvent {}) else h.onConnected()
            }
        }
        if (reconnected) worker.execute { refreshChannels() }
    }

    /** After a reconnect the cached channels are fetched again, so missed changes show. */
    private fun refreshChannels() {
        channels.keys.toList().forEach { url ->
            runCatching { api("GET", ChannelEndpoint.GROUPCHANNELS_CHANNELURL.format(enc(url)), null) }.getOrNull()?.let { upsertChannel(it) }
        }
    }

    // ------------------------------------------------------------------ commands

    fun nextRequestId(): String = "rq-" + requestIds.incrementAndGet()

    /**
     * Writes one command; when the type needs an ack, [callback] gets the server's answer with the
     * same req_id (or an EROR, or a timeout after [ACK_TIMEOUT_MS]).
     */
    fun send(type: CommandType, body: JsonObject, callback: ((JsonObject?, SendbirdException?) -> Unit)? = null): String {
        val reqId = if (type.isAckRequired) body.str("req_id") ?: nextRequestId() else ""
        if (type.isAckRequired) body.addProperty("req_id", reqId)
        write(type, reqId, type.name + body.toString() + "\n", callback)
        return reqId
    }

    /** Writes one of the engine's commands in its own wire form; acks as for [send] above. */
    fun send(command: BaseCommand2, callback: ((JsonObject?, SendbirdException?) -> Unit)? = null): String {
        write(command.commandType, command.requestId, command.serialize(), callback)
        return command.requestId
    }

    private fun write(type: CommandType, reqId: String, frame: String, callback: ((JsonObject?, SendbirdException?) -> Unit)?) {
        val s = socket
        if (s == null || state != ConnectionState.OPEN) {
            callback?.let { cb -> callbackExecutor.execute { cb(null, SendbirdException("Connection required.", 800101)) } }
            return
        }
        if (type.isAckRequired && reqId.isNotEmpty() && callback != null) {
            val timeout = timer.schedule({
                pendingAcks.remove(reqId)?.let { p -> callbackExecutor.execute { p.callback(null, SendbirdException("Command timed out.", 800180)) } }
            }, ACK_TIMEOUT_MS, TimeUnit.MILLISECONDS)
            pendingAcks[reqId] = Pending(callback, timeout)
        }
        ChatSdk.log("send: ${frame.trimEnd()}")
        if (!s.send(frame)) {
            pendingAcks.remove(reqId)?.let { p ->
                p.timeout.cancel(false)
                callbackExecutor.execute { p.callback(null, SendbirdException("Websocket null when trying to send a command.", 800210)) }
            }
        }
    }

    private fun failPendingAcks(e: SendbirdException) {
        val all = pendingAcks.values.toList()
        pendingAcks.clear()
        all.forEach { p -> p.timeout.cancel(false); callbackExecutor.execute { p.callback(null, e) } }
    }

    @Volatile private var lastFrameAt = 0L
    private var pingTask: ScheduledFuture<*>? = null

    /**
     * Every [intervalSec] the client pings; when nothing at all came from the server for an interval
     * plus [pongTimeoutSec], the socket counts as lost and the client reconnects.
     */
    private fun startPinger(intervalSec: Long, pongTimeoutSec: Long) {
        synchronized(this) {
            pingTask?.cancel(false)
            lastFrameAt = System.currentTimeMillis()
            val socketAtStart = socket
            pingTask = timer.scheduleAtFixedRate({
                if (socket !== socketAtStart || state != ConnectionState.OPEN) return@scheduleAtFixedRate
                if (System.currentTimeMillis() - lastFrameAt > (intervalSec + pongTimeoutSec) * 1000) {
                    socketAtStart?.cancel()
                    onSocketLost(SendbirdException("Pong timed out.", 800180))
                } else {
                    send(PingCommand(true))
                }
            }, intervalSec, intervalSec, TimeUnit.SECONDS)
        }
    }

    private fun onFrame(frame: String) {
        lastFrameAt = System.currentTimeMillis()
        ChatSdk.log("received: $frame")
        if (frame.length < 4) return
        val type = CommandType.from(frame) ?: return
        // Message frames are read by the engine's received commands, which also take a request_id
        // the server answered with as the req_id of the ack.
        val command: ReceiveSbCommand? = when (type) {
            CommandType.MESG -> MessageCommand(frame.substring(4))
            CommandType.FILE -> FileCommand(frame.substring(4))
            else -> null
        }
        command?.syncRequestId()
        val body = command?.json ?: runCatching { JsonParser.parseString(frame.substring(4)).asJsonObject }.getOrNull() ?: return
        if (type == CommandType.LOGI) {
            onLogin(body)
            return
        }
        val reqId = body.str("req_id")
        if (!reqId.isNullOrEmpty()) {
            val pending = pendingAcks.remove(reqId)
            if (pending != null) {
                pending.timeout.cancel(false)
                val e = if (type == CommandType.EROR) ServiceException(body.str("message"), body.long("code").toInt()) else null
                callbackExecutor.execute { pending.callback(if (e == null) body else null, e) }
                return
            }
        }
        dispatchEvent(type, body)
    }

    // ------------------------------------------------------------------ events

    private fun dispatchEvent(type: CommandType, body: JsonObject) {
        val url = body.str("channel_url") ?: return
        val cached = channels[url]
        if (cached == null) {
            // An event of a channel not seen yet: fetch it first, then deliver.
            worker.execute {
                val ch = runCatching { api("GET", ChannelEndpoint.GROUPCHANNELS_CHANNELURL.format(enc(url)), null) }.getOrNull()?.let { upsertChannel(it) }
                // The fetched channel already counts this event's message.
                if (ch != null) deliver(ch, type, body, fresh = true)
            }
        } else {
            deliver(cached, type, body)
        }
    }

    private fun deliver(channel: GroupChannel, type: CommandType, body: JsonObject, fresh: Boolean = false) {
        val handlers = channelHandlersSnapshot()
        fun each(block: (ChannelEventHandler) -> Unit) = callbackExecutor.execute { handlers.forEach(block) }
        when (type) {
            CommandType.MESG, CommandType.FILE -> {
                val message = ChatMessage(body)
                if (!fresh) channel.onMessage(message, mine = message.sender?.userId == currentUser?.userId)
                each { it.onMessageReceived(channel, message) }
            }
            CommandType.MEDI, CommandType.FEDI -> {
                val message = ChatMessage(body)
                if (channel.lastMessage?.messageId == message.messageId) channel.lastMessage = message
                each { it.onMessageUpdated(channel, message) }
            }
            CommandType.DELM -> {
                val id = body.long("msg_id")
                each { it.onMessageDeleted(channel, id) }
            }
            CommandType.READ -> {
                val reader = body.get("user")?.takeIf { it.isJsonObject }?.let { BaseMember(null, it.asJsonObject) } ?: return
                val ts = body.long("ts")
                channel.readReceipts[reader.userId] = ts
                each { it.onReadStatusUpdated(channel, reader, ts) }
            }
            CommandType.SYEV -> onSystemEvent(channel, body, handlers)
            else -> {}
        }
    }

    private fun onSystemEvent(channel: GroupChannel, body: JsonObject, handlers: List<ChannelEventHandler>) {
        fun each(block: (ChannelEventHandler) -> Unit) = callbackExecutor.execute { handlers.forEach(block) }
        val data = body.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
        val user = data?.takeIf { it.has("user_id") }?.let { BaseMember(null, it) }
        when (body.long("cat").toInt()) {
            CAT_TYPING_START, CAT_TYPING_END -> {
                user ?: return
                val map = typing.getOrPut(channel.url) { ConcurrentHashMap() }
                if (body.long("cat").toInt() == CAT_TYPING_START) map[user.userId] = user else map.remove(user.userId)
                val list = map.values.toList()
                channel.typingUsers = list
                each { it.onTypingStatusUpdated(channel, list) }
            }
            CAT_CHANNEL_FROZEN -> { channel.isFrozen = true; each { it.onChannelFrozen(channel) } }
            CAT_CHANNEL_UNFROZEN -> { channel.isFrozen = false; each { it.onChannelUnfrozen(channel) } }
            CAT_USER_MUTED -> user?.let { u -> channel.onMuted(u.userId, true); each { it.onUserMuted(channel, u) } }
            CAT_USER_UNMUTED -> user?.let { u -> channel.onMuted(u.userId, false); each { it.onUserUnmuted(channel, u) } }
            CAT_USER_BANNED -> user?.let { u -> channel.removeMember(u.userId); each { it.onUserBanned(channel, u) } }
            CAT_USER_UNBANNED -> user?.let { u -> each { it.onUserUnbanned(channel, u) } }
            CAT_CHANNEL_JOIN -> data?.getAsJsonArray("users")?.forEach { e ->
                val u = BaseMember(null, e.asJsonObject)
                channel.addMember(u)
                each { it.onUserJoined(channel, u) }
            }
            CAT_CHANNEL_LEAVE -> user?.let { u -> channel.removeMember(u.userId); each { it.onUserLeft(channel, u) } }
            CAT_CHANNEL_DELETED -> { channels.remove(channel.url); each { it.onChannelDeleted(channel.url) } }
            CAT_CHANNEL_PROP_CHANGED -> { data?.let { channel.update(it) }; each { it.onChannelChanged(channel) } }
            CAT_OPERATORS_CHANGED -> { data?.let { channel.updateOperators(it) }; each { it.onOperatorUpdated(channel) } }
        }
    }

    fun addChannelHandler(identifier: String, handler: ChannelEventHandler) {
        synchronized(channelHandlers) { channelHandlers[identifier] = handler }
    }

    fun removeChannelHandler(identifier: String): ChannelEventHandler? =
        synchronized(channelHandlers) { channelHandlers.remove(identifier) }

    fun addConnectionHandler(identifier: String, handler: ConnectionHandler) {
        synchronized(connectionHandlers) { connectionHandlers[identifier] = handler }
    }

    fun removeConnectionHandler(identifier: String): ConnectionHandler? =
        synchronized(connectionHandlers) { connectionHandlers.remove(identifier) }

    private fun channelHandlersSnapshot() = synchronized(channelHandlers) { channelHandlers.values.toList() }
    private fun connectionHandlersSnapshot() = synchronized(connectionHandlers) { connectionHandlers.values.toList() }

    internal fun upsertChannel(json: JsonObject): GroupChannel {
        val url = json.str("channel_url") ?: ""
        val existing = channels[url]
        return if (existing != null) existing.also { it.update(json) } else GroupChannel(this, json).also { channels[url] = it }
    }

    // ------------------------------------------------------------------ HTTP

    /** Runs [block] off the caller's thread and hands its result or error to [callback]. */
    internal fun <T> async(callback: ((T?, SendbirdException?) -> Unit)?, block: () -> T) {
        worker.execute {
            val result = try {
                Result.success(block())
            } catch (e: SendbirdException) {
                Result.failure(e)
            } catch (e: Exception) {
                Result.failure(SendbirdException(e, 800220))
            }
            callback?.let { cb ->
                callbackExecutor.execute { cb(result.getOrNull(), result.exceptionOrNull() as SendbirdException?) }
            }
        }
    }

    internal fun runCallback(block: () -> Unit) = callbackExecutor.execute(block)

    private val callbackDispatcher = CallbackDispatcher(callbackExecutor)

    /** The runtime context engine helpers reach through ChatSdk.getChatMain(); the client owns it. */
    fun getContext(): ChatClient = this

    /** Where results and events are handed to callers (the main thread in the app). */
    fun getCallbackDispatcher(): CallbackDispatcher = callbackDispatcher

    class CallbackDispatcher internal constructor(private val executor: Executor) {
        fun dispatch(block: () -> Unit) = executor.execute(block)
    }

    /** One API call with the session key; a non-2xx answer becomes the server's error code. */
    @Throws(SendbirdException::class)
    fun api(method: String, path: String, body: JsonObject?, query: Map<String, String?> = emptyMap()): JsonObject {
        val key = sessionKey ?: throw SendbirdException("Connection required.", 800101)
        val host = apiHost ?: throw SendbirdException("Connection required.", 800101)
        val url = (host + path).toHttpUrl().newBuilder().apply {
            query.forEach { (k, v) -> if (v != null) addQueryParameter(k, v) }
        }.build()
        val rb = body?.toString()?.toRequestBody(JSON)
        val request = Request.Builder().url(url)
            .header("Session-Key", key)
            .header("Accept", "application/json")
            .method(method, if (method == "GET") null else rb ?: "".toRequestBody(JSON))
            .build()
        val response = try {
            http.newCall(request).execute()
        } catch (e: java.io.IOException) {
            throw SendbirdException("Request failed: ${e.message}", e, 800120)
        }
        response.use { r ->
            val text = r.body?.string().orEmpty()
            val json = runCatching { JsonParser.parseString(text).asJsonObject }.getOrElse { JsonObject() }
            if (!r.isSuccessful || json.get("error")?.asBoolean == true) {
                throw ServiceException(json.str("message") ?: "HTTP ${r.code}", json.long("code").toInt().takeIf { it != 0 } ?: 800220)
            }
            return json
        }
    }

    fun destroy() {
        disconnectNow()
        worker.shutdown()
        timer.shutdown()
    }

    companion object {
        const val ACK_TIMEOUT_MS = 10_000L
        private val JSON = "application/json; charset=utf-8".toMediaType()

        internal fun enc(s: String): String = java.net.URLEncoder.encode(s, "UTF-8").replace("+", "%20")

        // SYEV categories.
        const val CAT_CHANNEL_JOIN = 10000
        const val CAT_CHANNEL_LEAVE = 10001
        const val CAT_OPERATORS_CHANGED = 10201
        const val CAT_USER_MUTED = 10600
        const val CAT_USER_UNMUTED = 10601
        const val CAT_USER_BANNED = 10610
        const val CAT_USER_UNBANNED = 10611
        const val CAT_CHANNEL_FROZEN = 10700
        const val CAT_CHANNEL_UNFROZEN = 10701
        const val CAT_TYPING_START = 10900
        const val CAT_TYPING_END = 10901
        const val CAT_CHANNEL_PROP_CHANGED = 11000
        const val CAT_CHANNEL_DELETED = 12000
    }

    /** Handlers and callbacks run on the main thread, as the app's screens expect. */
    object MainThreadExecutor : Executor {
        private val handler by lazy { Handler(Looper.getMainLooper()) }
        override fun execute(command: Runnable) {
            if (Looper.myLooper() == Looper.getMainLooper()) command.run() else handler.post(command)
        }
    }
}
