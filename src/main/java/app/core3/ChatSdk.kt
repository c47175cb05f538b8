package app.core3

import android.content.Context
import app.channel.GroupChannel
import app.channel.query.InitParams
import app.chat3.BaseMember
import app.chat4.ChatMain
import app.datasource.CacheMode
import app.datasource.DatabaseFiles
import chat.channel.events.ActionCallback
import chat.channel.events.ConnectionHandler
import chat.channel.events.MetaCallback
import chat.channel.events.UserResultCallback
import com.google.gson.JsonObject
import app.lifecycle.ActivityTracker
import app.lifecycle.NetworkReceiver
import exception.SendbirdException
import logging.LogTag
import logging.Logger
import metadata.MetaData
import net.rentarex.ChannelEndpoint

/**
 * The app's entry to the chat engine: init with the app id (and the chat hosts of the app's
 * setting), connect the signed-in user, then channels, handlers and push tokens. One client per
 * app; everything runs through it.
 */
object ChatSdk {

    @get:JvmName("instanceRef")
    val instance: ChatSdk get() = this

    @JvmStatic
    fun getInstance(): ChatSdk = this

    @Volatile private var _client: ChatClient? = null
    @Volatile private var appContext: Context? = null
    @Volatile private var defaultApiHost: String? = null
    @Volatile private var defaultWsHost: String? = null
    @Volatile private var pendingPushToken: String? = null

    @Volatile
    var isLogEnabled: Boolean = true
        private set

    /** The client of the initialised SDK; reading it before init throws. */
    @JvmStatic
    val client: ChatClient
        get() = _client ?: throw IllegalStateException("ChatSdk instance hasn't been initialized. Try ChatSdk.init().")

    /**
     * Initialises the SDK for [appId]. [apiHost]/[wsHost] are the chat server's addresses from the
     * app's setting; a connect may still name others. A second init with the same app id keeps
     * the client (and its connection); another app id replaces it.
     */
    @JvmStatic
    @JvmOverloads
    fun init(appId: String, context: Context, apiHost: String? = null, wsHost: String? = null): Boolean {
        if (appId.isBlank()) return false
        appContext = context.applicationContext ?: context
        apiHost?.let { defaultApiHost = it }
        wsHost?.let { defaultWsHost = it }
        synchronized(this) {
            val current = _client
            if (current == null || current.appId != appId) {
                current?.destroy()
                _client = ChatClient(appId)
                _chatMain?.destroy(CacheMode.NONE)
                val ctx = appContext!!
                val params = InitParams(appId, ctx, useCaching = true)
                _chatMain = params.networkConfig.createConnection(params, ActivityTracker(ctx), NetworkReceiver(ctx))
            }
        }
        return true
    }

    @JvmStatic
    fun isInitialized(): Boolean = _client != null

    @Volatile private var _chatMain: ChatMain? = null

    /** The engine's main object, made by init through the engine's connection factory. */
    internal val chatMain: ChatMain get() = getChatMainChecked(false)

    /** The engine's main object; throws before init, and with [requireUser] while no user is connected. */
    internal fun getChatMainChecked(requireUser: Boolean): ChatMain {
        val main = _chatMain ?: throw IllegalStateException("ChatSdk instance hasn't been initialized. Try ChatSdk.init().")
        if (requireUser && main.context.currentUser == null) throw IllegalStateException("No user is connected.")
        return main
    }

    internal fun getMain(requireUser: Boolean): ChatMain = getChatMainChecked(requireUser)

    /** The engine main of the initialised SDK (its client); throws before init. */
    @JvmStatic
    fun getChatMain(): ChatClient = client

    /**
     * Connects [userId] with its [accessToken] (null when the user has none). Hosts default to the
     * ones given to init; with neither, the connect fails.
     */
    @JvmStatic
    @JvmOverloads
    fun connect(userId: String, accessToken: String?, apiHost: String? = null, wsHost: String? = null, handler: UserResultCallback?) {
        val c = client
        val api = apiHost ?: defaultApiHost
        val ws = wsHost ?: defaultWsHost
        if (api == null || ws == null) {
            c.runCallback { handler?.onResult(null, SendbirdException("No chat host is set.", 800110)) }
            return
        }
        c.connect(userId, accessToken, api, ws) { user, e ->
            if (user != null) registerPendingPushToken(c)
            handler?.onResult(user, e)
        }
    }

    @JvmStatic
    fun disconnect(handler: ActionCallback?) {
        val c = _client
        if (c == null) {
            handler?.onComplete()
            return
        }
        c.disconnect { handler?.onComplete() }
    }

    /** Reconnects now if the connection was lost; false when no user is connected. */
    @JvmStatic
    fun reconnect(): Boolean = _client?.reconnect() ?: false

    @JvmStatic
    fun getState(): ConnectionState = _client?.state ?: ConnectionState.CLOSED

    @JvmStatic
    val connectionState: ConnectionState get() = getState()

    @JvmStatic
    val currentUser: BaseMember? get() = _client?.currentUser

    @Volatile private var logLevel: LogLevel = LogLevel.WARN

    /** The level of the engine's log while logging is enabled. */
    @JvmStatic
    fun setLogLevel(level: LogLevel) {
        logLevel = level
        if (isLogEnabled) Logger.setLogLevel(level)
    }

    /** Turns the engine's log on (at the set level) or off (screens turn it off while busy). */
    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {
        isLogEnabled = enabled
        Logger.setLogLevel(if (enabled) logLevel else LogLevel.NONE)
    }

    internal fun log(message: String) {
        if (isLogEnabled) Logger.debug(LogTag.CONNECTION, message)
    }

    @JvmStatic
    fun addChannelHandler(identifier: String, handler: ChannelEventHandler) = client.addChannelHandler(identifier, handler)

    @JvmStatic
    fun removeChannelHandler(identifier: String): ChannelEventHandler? = _client?.removeChannelHandler(identifier)

    @JvmStatic
    fun addConnectionHandler(identifier: String, handler: ConnectionHandler) = client.addConnectionHandler(identifier, handler)

    @JvmStatic
    fun removeConnectionHandler(identifier: String): ConnectionHandler? = _client?.removeConnectionHandler(identifier)

    /**
     * Registers the device's FCM token for the current user. Without a connection the token is
     * kept and registered on the next connect (PENDING).
     */
    @JvmStatic
    fun registerPushToken(token: String, handler: MetaCallback?) {
        val c = _client
        val user = c?.currentUser
        if (c == null || user == null || c.state != ConnectionState.OPEN) {
            pendingPushToken = token
            handler?.onResult(MetaData.PENDING, null)
            return
        }
        c.async<Unit>({ _, e -> handler?.onResult(if (e == null) MetaData.SUCCESS else MetaData.ERROR, e) }) {
            pushTokenRequest(c, user.userId, token)
        }
    }

    @JvmStatic
    fun unregisterPushToken(token: String, handler: ActionCallback?) {
        val c = client
        val user = c.currentUser ?: return run { handler?.onComplete() }
        c.async<Unit>({ _, _ -> handler?.onComplete() }) {
            c.api("DELETE", ChannelEndpoint.USERS_USERID_PUSH_TYPE_TOKEN.format(ChatClient.enc(user.userId), PUSH_TYPE, ChatClient.enc(token)), null)
        }
    }

    private fun registerPendingPushToken(c: ChatClient) {
        val token = pendingPushToken ?: return
        val user = c.currentUser ?: return
        c.async<Unit>({ _, e -> if (e == null && pendingPushToken == token) pendingPushToken = null }) {
            pushTokenRequest(c, user.userId, token)
        }
    }

    private fun pushTokenRequest(c: ChatClient, userId: String, token: String) {
        c.api("POST", ChannelEndpoint.USERS_USERID_PUSH_TYPE.format(ChatClient.enc(userId), PUSH_TYPE), JsonObject().apply {
            addProperty("${PUSH_TYPE}_reg_token", token)
            addProperty("is_unique", false)
        })
    }

    /** The size in bytes of the engine's local cache database, 0 when there is none. */
    @JvmStatic
    fun getDbFileSize(context: Context): Long = DatabaseFiles.getDatabaseSize(context)

    /** Drops the local cache: the cached channels and the cache database. */
    @JvmStatic
    fun clearCachedDataBlocking(context: Context) {
        _client?.channels?.clear()
        DatabaseFiles.deleteDatabase2(context)
    }

    @JvmStatic
    fun createMyGroupChannelListQuery(): GroupChannel.ListQuery = GroupChannel.createMyGroupChannelListQuery(client)

    /** FCM tokens register under the server's "gcm" push type. */
    private const val PUSH_TYPE = "gcm"
}
