/*
 * Keeps one live WebSocket connection built on OkHttp: connect() builds a request URL and auth
 * headers from the SDK context, opens a socket and tags it with a random UUID in a socket-to-ID
 * map. The single listener object looks that ID up on every callback, ignores sockets it cannot
 * find, and compares the ID with that of the held socket so events from replaced sockets leave the
 * shared state alone. Text frames are split on newlines, and open, message, close and error events
 * are all handed to the executor, which broadcasts them to the registered ChatEventListener
 * instances. The Pinger sends through send() and reports pong timeouts as errors. connectionState
 * and disconnectCalled are shared by callers and callbacks: they decide whether connect() is
 * skipped and what flag listeners receive.
 */
package app.websocket

import broadcaster.Broadcaster
import broadcaster.Diamond
import app.channel2.BaseCommand2 as SendSBCommand
import app.chat4.SdkContext
import exception.ConnectionAbort as CompareScreenState
import exception.ProtocolError
import exception.SendbirdException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import logging.LogLevel
import logging.LogTag
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import app.network.Pinger
import app.core2.Either
import app.core2.ExecutorFactory
import app.core2.UrlEncoder

/**
 * Listener registration is delegated to the Diamond passed in, while this class only calls
 * broadcast on it.
 */
internal class WebSocketClient(
    context: SdkContext,
    private val broadcaster: Diamond<ChatEventListener> = Diamond(false)
) : ChatConnection,
    Broadcaster<ChatEventListener> by broadcaster {

    private val context = context
    /**
     * Every broadcast is posted here instead of running on the thread that produced the event.
     */
    private val executor =
        ExecutorFactory.newSinglePool("wsci-d")
    /**
     * Set by disconnect() and cleared by each connect(); its negation is the flag handed to
     * listeners with close, error and pong-timeout events.
     */
    private val disconnectCalled = AtomicBoolean(false)
    private var socket: WebSocket? = null
    /**
     * A read timeout of 0 disables OkHttp's read timeout, so an idle socket is not dropped between
     * frames; liveness is left to the Pinger's pong timeout.
     */
    private val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(
            (context.cacheConfig.connectionTimeout).toLong(),
            TimeUnit.SECONDS
        )
        .readTimeout(0, TimeUnit.MILLISECONDS)
        .proxySelector(FallbackProxySelector())
        .build()

    /**
     * IDLE until the first connect(), CONNECTING while a socket is being created, CONNECTED only
     * once onOpen sees the held socket, and CLOSED after closeCurrentSocket() or a failed request
     * build.
     */
    private var connectionState: AtomicReference<ChatConnection.ConnectionState> =
        AtomicReference(ChatConnection.ConnectionState.IDLE)

    /**
     * StringBuffer is synchronized; it keeps text received after the last newline until a later
     * frame completes it.
     */
    private val messageBuffer = StringBuffer()

    internal fun getWebSocket(): WebSocket? {
        return socket
    }

    /**
     * Lets callbacks, which only receive the WebSocket, find the UUID assigned when that socket
     * was created.
     */
    private val webSocketIds: ConcurrentMap<WebSocket, String> = ConcurrentHashMap()

    private fun getWebSocketId(webSocket: WebSocket): String? = webSocketIds[webSocket]

    /**
     * A null value removes the mapping instead of storing it, since ConcurrentHashMap rejects null
     * values.
     */
    private fun putWebSocketId(webSocket: WebSocket, value: String?) {
        value?.apply {
            webSocketIds[webSocket] = this
        } ?: webSocketIds.remove(webSocket)
    }

    /**
     * On pong timeout the error is reported under the ID of whichever socket is held at that
     * moment.
     */
    private val pingManager = Pinger(
        context = context,
        send = this::send,
        onPongTimedOut = { e ->
            val webSocketId = getWebSocket()?.let { webSocket -> getWebSocketId(webSocket) }
            if (webSocketId != null) {
                postError(
                    webSocketId,
                    disconnectCalled.get().not(),
                    e
                )
            } else {
                Logger.dev("onPongTimedOut(webSocket: ${getWebSocket()}). Cannot find the webSocket ID.")
            }
        },
    )

    /**
     * Synchronized with disconnect() on this instance. Returns the new ID as soon as the socket
     * object exists, before it has opened; the open itself is reported later through onOpened.
     * Example: a call while CONNECTED creates nothing and returns the held socket's ID.
     */
    @Synchronized
    @Throws(SendbirdException::class)
    override fun connect(
        tokenOrKey: Either<Pair<String, String?>, String>,
        customWsHostUrl: String?
    ): String? {
        Logger.logLowest(
            LogTag.CONNECTION,
            LogLevel.DEBUG to "connect(userId: ${tokenOrKey.left?.first}, customWsHostUrl: $customWsHostUrl)",
            LogLevel.INTERNAL to "connect(userId: $tokenOrKey, customWsHostUrl: $customWsHostUrl)",
        )

        // Thrown before any state changes, so a rejected call leaves connectionState as it was.
        if (context.appId.isEmpty()) {
            throw SendbirdException(
                "Application ID is not set. Initialize SendbirdChat class.",
                800100
            )
        }

        if (connectionState.get() == ChatConnection.ConnectionState.CONNECTING
            || connectionState.get() == ChatConnection.ConnectionState.CONNECTED
        ) {
            Logger.debug(
                LogTag.CONNECTION,
                "connect() abort connection request. current connectionState: ${connectionState.get()}"
            )
            // Can be null if the state says CONNECTING or CONNECTED but no socket is held.
            return socket?.let { webSocket -> getWebSocketId(webSocket) }
        }

        // Rebuilt on every call so a connectionTimeout changed in cacheConfig since construction
        // takes effect; newBuilder keeps the other settings, including the proxy selector.
        val currentHttpClient = httpClient
            .newBuilder()
            .connectTimeout(
                context.cacheConfig.connectionTimeout.toLong(),
                TimeUnit.SECONDS
            )
            .build()

        // Set before the socket exists so a repeated call returns early; clearing disconnectCalled
        // makes this socket's events carry true in their flag.
        connectionState.set(ChatConnection.ConnectionState.CONNECTING)
        disconnectCalled.set(false)
        val webSocketId = UUID.randomUUID().toString()

        try {
            // Holding lock while the old socket is closed and the new one is stored means a
            // listener callback that fires early on the OkHttp thread blocks until both the ID
            // mapping and the socket field are set.
            synchronized(lock) {
                // Stops pinging and closes any previous socket before the new one replaces it.
                closeCurrentSocket()
                val wsRequest = createWebSocketRequest(
                    tokenOrKey,
                    UrlEncoder.buildHostUrl(customWsHostUrl, context.appId)
                )
                val webSocket = currentHttpClient.newWebSocket(wsRequest, socketListener)
                Logger.dev("WebSocket instance has been created[$webSocket]. ID = $webSocketId")
                putWebSocketId(webSocket, webSocketId)
                socket = webSocket
            }
        } catch (e: SendbirdException) {
            Logger.debug("makeRequest exception: ${e.message}")
            connectionState.set(ChatConnection.ConnectionState.CLOSED)
            throw e
        }

        return webSocketId
    }

    /**
     * Used only as a monitor; the empty synchronized blocks in the listener wait on it.
     */
    private val lock = Any()

    /**
     * One listener serves every socket this client creates, so each callback first maps its socket
     * back to an ID.
     */
    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            // Waits until a running connect() has registered the new socket and its ID.
            synchronized(lock) {}
            Logger.dev("onOpen instance : ${this@WebSocketClient}")
            val webSocketId = getWebSocketId(webSocket)
            if (webSocketId == null) {
                Logger.dev("onOpen() Cannot find the webSocketId")
                return
            }

            val currentWebSocketId = this@WebSocketClient.getWebSocket()?.let { getWebSocketId(it) }
            // Only the held socket counts; a socket that opens after a newer connect() replaced it
            // is closed without any event.
            if (webSocketId == currentWebSocketId) {
                connectionState.set(ChatConnection.ConnectionState.CONNECTED)

                // OkHttp gives no handshake for a non-TLS connection, so the TLS version is logged
                // only for secure sockets.
                response.handshake?.let { handshake ->
                    val tlsVersion = handshake.tlsVersion.javaName
                    Logger.debug(LogTag.CONNECTION, "Socket opened: TLS version = $tlsVersion")
                }
                postConnected(webSocketId)
            } else {
                closeSocket(webSocket)
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Any inbound frame counts as activity for the Pinger, even one from a socket with no
            // ID.
            pingManager.onActive()

            val webSocketId = getWebSocketId(webSocket)
            if (webSocketId == null) {
                Logger.dev("onMessage(webSocket: $webSocket, text). WebSocketId is null.")
                return
            }
            // Messages are newline-delimited; an unfinished tail stays buffered.
            messageBuffer.append(text)
            // Example: buffer "a\nb\nc" posts "a" then "b" and keeps "c"; a later frame "d\n"
            // completes "cd".
            while (true) {
                val delimiterIndex = messageBuffer.indexOf("\n")
                if (delimiterIndex >= 0) {
                    val message = messageBuffer.substring(0, delimiterIndex)
                    messageBuffer.delete(0, delimiterIndex + 1)
                    postMessage(webSocketId, message)
                } else {
                    break
                }
            }
        }

        // Binary frames skip the newline buffer; each is decoded as UTF-8 on the executor.
        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            pingManager.onActive()

            val webSocketId = getWebSocketId(webSocket)
            if (webSocketId == null) {
                Logger.dev("onMessage(webSocket: $webSocket, bytes). WebSocketId is null.")
                return
            }
            postBinaryMessage(webSocketId, bytes.toByteArray())
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            // Waits for a running connect() to finish registering before the ID is looked up.
            synchronized(lock) {}
            Logger.logLowest(
                LogTag.CONNECTION,
                LogLevel.DEBUG to "Socket closed",
                LogLevel.DEV to "WebSocketClient[${System.identityHashCode(this)}] onClosed(code: $code, reason: $reason) - disconnectCalled=${disconnectCalled.get()}"
            )
            val webSocketId = getWebSocketId(webSocket)
            if (webSocketId == null) {
                Logger.dev("onClosed(webSocket: $webSocket) Cannot find the webSocketId")
                return
            }

            val currentWebSocketId = this@WebSocketClient.getWebSocket()?.let { getWebSocketId(it) }
            Logger.dev("onClosed(webSocket: $webSocket, currentWebSocketId: $currentWebSocketId, triggeredWebSocketId : $webSocketId)")

            // Shared state is reset only when the closed socket is the held one; a replaced socket
            // still yields a closed event under its own ID.
            if (currentWebSocketId == webSocketId) {
                closeCurrentSocket()
            }

            // The flag is true unless disconnect() was called since the last connect().
            postDisconnected(
                webSocketId,
                disconnectCalled.get().not(),
                SendbirdException(
                    "WS connection closed by server. $code",
                    SendbirdException.ERR_WEBSOCKET_CONNECTION_CLOSED
                )
            )
        }

        // Same checks as onClosed, but listeners get onError with the throwable wrapped in
        // CompareScreenState; response is null when the failure came before any HTTP response.
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            synchronized(lock) {}
            Logger.logLowest(
                LogTag.CONNECTION,
                LogLevel.DEBUG to "Socket closed",
                LogLevel.DEV to "WebSocketClient[${System.identityHashCode(this)}] onFailed - disconnectCalled=${disconnectCalled.get()}, $t, $response"
            )
            val webSocketId = getWebSocketId(webSocket)
            if (webSocketId == null) {
                Logger.dev("onFailure(webSocket: $webSocket) Cannot find the webSocketId")
                return
            }

            val currentWebSocketId = this@WebSocketClient.getWebSocket()?.let { getWebSocketId(it) }
            Logger.dev("onFailure(webSocket: $webSocket, currentWebSocketId: $currentWebSocketId, triggeredWebSocketId : $webSocketId)")

            if (currentWebSocketId == webSocketId) {
                closeCurrentSocket()
            }

            postError(
                webSocketId,
                disconnectCalled.get().not(),
                CompareScreenState(
                    "Socket onFailure() called by $t",
                    t
                )
            )
        }
    }

    /**
     * Serializes and writes on the caller's thread. Throws ProtocolError only when no socket is
     * held, and rewraps any exception from OkHttp's send with the connection-failed code.
     */
    @Throws(SendbirdException::class)
    override fun send(command: SendSBCommand) {
        val data = command.serialize()
        Logger.debug(LogTag.CONNECTION, "Socket send: $data")

        val sent = getWebSocket()?.let { webSocket ->
            try {
                webSocket.send(data)
            } catch (e: Exception) {
                throw SendbirdException(e, SendbirdException.ERR_WEBSOCKET_CONNECTION_FAILED)
            }
        }

        if (sent == null) {
            throw ProtocolError("Websocket null when trying to send a command $command.")
        }
    }

    /**
     * Left holds a pair whose first is the user ID used in the URL and whose optional second goes
     * into the token header; Right holds a key sent in the auth header. Example: a Left of ("u1",
     * null) adds no auth header at all.
     */
    private fun applyAuthHeader(
        builder: Request.Builder,
        authKeyOrToken: Either<Pair<String, String?>, String>
    ): Request.Builder {
        var requestBuilder = builder
        when (authKeyOrToken) {
            is Either.Left -> {
                authKeyOrToken.value.second?.apply {
                    requestBuilder = requestBuilder.addHeader("SENDBIRD-WS-TOKEN", this)
                }
            }
            is Either.Right -> {
                requestBuilder = requestBuilder.addHeader("SENDBIRD-WS-AUTH", authKeyOrToken.value)
            }
        }
        return requestBuilder
    }

    /**
     * Does nothing when no socket is held, so repeated calls neither stop the Pinger again nor
     * change the state.
     */
    private fun closeCurrentSocket() {
        Logger.debug(
            LogTag.CONNECTION,
            ">> WebSocketClientImpl::closeCurrentSocket(). socket: $socket"
        )
        val currentWebSocket = getWebSocket() ?: return

        pingManager.stop()
        closeSocket(currentWebSocket)
        socket = null
        connectionState.set(ChatConnection.ConnectionState.CLOSED)
    }

    /**
     * close(1000) asks for a normal WebSocket closing handshake; cancel() in finally then drops
     * the connection at once, even if close threw, without waiting for the server's reply.
     */
    private fun closeSocket(webSocket: WebSocket) {
        Logger.dev("closeSocket(webSocket: $webSocket, webSocketId: ${getWebSocketId(webSocket)}")

        try {
            webSocket.close(1000, "")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            webSocket.cancel()
        }

        Logger.dev("closeSocket(webSocket: $webSocket) finished.")
    }

    private fun createUrl(
        wsHostUrl: String,
        urlParams: ConnectRequestUrlParams
    ): StringBuilder {
        val url = StringBuilder(wsHostUrl)
        url.append("/?p=Android")
        url.append("&pv=${urlParams.osVersion}")
        url.append("&sv=${context.sdkVersion}")
        url.append("&ai=${context.appId}")
        UrlEncoder.appendParam(url, urlParams.appVersion) { value ->
            "&av=$value"
        }
        url.append("&SB-User-Agent=" + urlParams.extensionUserAgent)
        url.append("&include_extra_data=" + urlParams.additionalData)
        UrlEncoder.appendParam(url, urlParams.sbSdkUserAgent) { value ->
            "&SB-SDK-User-Agent=$value"
        }
        UrlEncoder.appendParam(url, urlParams.userId) { value ->
            "&user_id=$value"
        }
        url.append("&active=" + urlParams.active)
        UrlEncoder.appendParam(url, urlParams.expiringSession?.toString()) { value ->
            "&expiring_session=$value"
        }
        url.append("&include_poll_details=1")
        UrlEncoder.appendParam(url, urlParams.useLocalCache?.toString()) { value ->
            "&use_local_cache=$value"
        }
        url.append("&pmce=${context.compressionType.code}")
        if (urlParams.useUIKitConfig) {
            url.append("&uikit_config=1")
        }
        return url
    }

    /**
     * Each post method hands its broadcast to the executor instead of calling listeners on the
     * OkHttp callback thread.
     */
    private fun postDisconnected(webSocketId: String, clean: Boolean, e: SendbirdException) {
        executor.execute { broadcastDisconnected(webSocketId, clean, e) }
    }

    private fun broadcastDisconnected(webSocketId: String, clean: Boolean, e: SendbirdException) {
        broadcaster.broadcast { it.onClosed(webSocketId, clean, e) }
    }

    private fun postError(webSocketId: String, clean: Boolean, e: SendbirdException) {
        executor.execute { broadcastError(webSocketId, clean, e) }
    }

    private fun broadcastError(webSocketId: String, clean: Boolean, e: SendbirdException) {
        broadcaster.broadcast { it.onError(webSocketId, clean, e) }
    }

    private fun postMessage(webSocketId: String, payload: String) {
        executor.execute { broadcastMessage(webSocketId, payload) }
    }

    private fun broadcastMessage(webSocketId: String, payload: String) {
        broadcaster.broadcast { it.onMessage(webSocketId, payload) }
    }

    private fun postBinaryMessage(webSocketId: String, payloadBytes: ByteArray) {
        executor.execute { broadcastBinaryMessage(payloadBytes, webSocketId) }
    }

    /**
     * A null decode result drops the frame; otherwise it reaches listeners like a text message,
     * but without newline splitting.
     */
    private fun broadcastBinaryMessage(payloadBytes: ByteArray, webSocketId: String) {
        broadcastMessage(webSocketId, UrlEncoder.decodeUtf8(payloadBytes) ?: return)
    }

    private fun postConnected(webSocketId: String) {
        executor.execute { broadcastConnected(webSocketId) }
    }

    private fun broadcastConnected(webSocketId: String) {
        broadcaster.broadcast { it.onOpened(webSocketId) }
    }

    /**
     * Pinging starts only when a caller asks for it; connect() and onOpen do not start it, while
     * closeCurrentSocket() stops it.
     */
    override fun startPing() {
        pingManager.start()
    }

    override fun stopPing() {
        pingManager.stop()
    }

    /**
     * Returns early only when CLOSED. Otherwise it marks disconnectCalled so later close and error
     * events carry false, then closes the held socket, which is a no-op in IDLE.
     */
    @Synchronized
    override fun disconnect() {
        Logger.debug(LogTag.CONNECTION, "Socket disconnect()")

        if (connectionState.get() == ChatConnection.ConnectionState.CLOSED) {
            Logger.debug(LogTag.CONNECTION, "++ socket is already disconnected()")
            return
        }

        disconnectCalled.set(true)
        closeCurrentSocket()
    }

    /**
     * At DEBUG only the params object is logged; the full URL, which can include the user ID, is
     * logged only at INTERNAL.
     */
    private fun logConnectUrl(
        urlParams: ConnectRequestUrlParams,
        url: String
    ) {
        Logger.logLowest(
            LogTag.CONNECTION,
            LogLevel.DEBUG to "Socket connect url: $urlParams",
            LogLevel.INTERNAL to "Socket connect url: $url",
        )
    }

    /**
     * Any failure while building the params, URL or request, such as a URL that
     * Request.Builder.url rejects, is rethrown with the invalid-parameter code, which connect()
     * catches.
     */
    @Throws(SendbirdException::class)
    private fun createWebSocketRequest(
        authKeyOrToken: Either<Pair<String, String?>, String>,
        wsHostUrl: String
    ): Request {
        Logger.debug(LogTag.CONNECTION, "++ wsHost : $wsHostUrl")

        try {
            val urlParams = ConnectRequestUrlParams(context, authKeyOrToken.left?.first)
            val urlString = createUrl(wsHostUrl, urlParams).toString()
            logConnectUrl(urlParams, urlString)

            return Request.Builder()
                .addHeader(
                    "User-Agent",
                    "Jand/" + context.sdkVersion
                )
                .addHeader(
                    "Request-Sent-Timestamp",
                    System.currentTimeMillis().toString()
                )
                .apply {
                    // applyAuthHeader adds headers to this same builder through addHeader, so its
                    // return value can be ignored here.
                    applyAuthHeader(this, authKeyOrToken)
                }
                .url(urlString)
                .build()
        } catch (e: Exception) {
            throw SendbirdException(e, SendbirdException.ERR_INVALID_PARAMETER)
        }
    }
}
