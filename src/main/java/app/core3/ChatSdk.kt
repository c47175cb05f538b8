package app.core3

import android.content.Context
import app.channel.query.InitParams
import app.chat3.BaseMember
import app.chat4.ChatMain
import app.core2.ApiResult
import app.core2.invokeWithTrace
import app.datasource.CacheMode
import app.datasource.DatabaseFiles
import app.lifecycle.ActivityTracker
import app.lifecycle.NetworkReceiver
import chat.channel.events.ConnectionStateListener
import chat.channel.events.MetaCallback
import chat.channel.events.UserResultCallback
import logging.Logger
import metadata.MetaData
import push.PushTokenType

/**
 * The app's entry to the chat engine: init with the app id (and the chat hosts of the app's
 * setting) makes the engine's [ChatMain]; the app's parts reach the engine, the connection state,
 * the current user and the push token registration through here. One engine per app.
 */
object ChatSdk {

    @get:JvmName("instanceRef")
    val instance: ChatSdk get() = this

    @JvmStatic
    fun getInstance(): ChatSdk = this

    @Volatile private var _chatMain: ChatMain? = null
    @Volatile private var appId: String? = null
    @Volatile private var defaultApiHost: String? = null
    @Volatile private var defaultWsHost: String? = null
    @Volatile private var pendingPushToken: String? = null

    @Volatile
    var isLogEnabled: Boolean = true
        private set

    /**
     * Initialises the SDK for [appId]. [apiHost]/[wsHost] are the chat server's addresses from the
     * app's setting, used by [connect]. A second init with the same app id keeps the engine (and
     * its connection); another app id replaces it.
     */
    @JvmStatic
    @JvmOverloads
    fun init(appId: String, context: Context, apiHost: String? = null, wsHost: String? = null): Boolean {
        if (appId.isBlank()) return false
        apiHost?.let { defaultApiHost = it }
        wsHost?.let { defaultWsHost = it }
        synchronized(this) {
            if (_chatMain == null || this.appId != appId) {
                _chatMain?.destroy(CacheMode.NONE)
                val ctx = context.applicationContext ?: context
                val params = InitParams(appId, ctx, useCaching = true)
                _chatMain = params.networkConfig.createConnection(params, ActivityTracker(ctx), NetworkReceiver(ctx)).also {
                    it.addConnectionHandler(PUSH_HANDLER_ID, PendingPushTokenRegistrar)
                }
                this.appId = appId
                _chatMain?.initLocalCache()
            }
        }
        return true
    }

    @JvmStatic
    fun isInitialized(): Boolean = _chatMain != null

    /** The engine's main object, made by init through the engine's connection factory. */
    @get:JvmName("chatMainRef")
    internal val chatMain: ChatMain get() = getChatMainChecked(false)

    /** The engine's main object; throws before init, and with [requireUser] while no user is connected. */
    internal fun getChatMainChecked(requireUser: Boolean): ChatMain {
        val main = _chatMain ?: throw IllegalStateException("ChatSdk instance hasn't been initialized. Try ChatSdk.init().")
        if (requireUser && main.context.currentUser == null) throw IllegalStateException("No user is connected.")
        return main
    }

    internal fun getMain(requireUser: Boolean): ChatMain = getChatMainChecked(requireUser)

    /** The engine main of the initialised SDK; throws before init. */
    internal fun getChatMain(): ChatMain = getChatMainChecked(false)

    /**
     * Connects [userId] with its [accessToken] (null when the user has none) to the chat hosts of
     * the app's setting (given to init); without them the engine's default host is used.
     */
    @JvmStatic
    fun connect(userId: String, accessToken: String?, handler: UserResultCallback?) =
        chatMain.connect(userId, accessToken, defaultApiHost, defaultWsHost, "ChatSdk-$userId-${System.nanoTime()}", handler)

    @JvmStatic
    fun getState(): ConnectionState = _chatMain?.getConnectionState() ?: ConnectionState.CLOSED

    @JvmStatic
    val connectionState: ConnectionState get() = getState()

    @get:JvmName("currentUserRef")
    val currentUser: BaseMember? get() = _chatMain?.context?.currentUser

    @JvmStatic
    fun getCurrentUser(): BaseMember? = currentUser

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

    /**
     * Registers the device's FCM token for the current user. Without a connection the token is
     * kept and registered on the next connect (PENDING).
     */
    @JvmStatic
    fun registerPushToken(token: String, handler: MetaCallback?) {
        val main = _chatMain
        val user = main?.context?.currentUser
        if (main == null || user == null || main.getConnectionState() != ConnectionState.OPEN) {
            pendingPushToken = token
            handler.invokeWithTrace { it.onResult(MetaData.PENDING, null) }
            return
        }
        main.requestQueue.send(PushTokenRequest(PUSH_TYPE, token, user)) { response ->
            when (response) {
                is ApiResult.Success -> handler.invokeWithTrace { it.onResult(MetaData.SUCCESS, null) }
                is ApiResult.Failure -> handler.invokeWithTrace { it.onResult(MetaData.ERROR, response.error) }
            }
        }
    }

    /** Registers the token kept while there was no connection, once the engine has connected [userId]. */
    private fun registerPendingPushToken(userId: String?) {
        val main = _chatMain ?: return
        val token = pendingPushToken ?: return
        val user = main.context.currentUser?.takeIf { userId == null || it.userId == userId } ?: return
        main.requestQueue.send(PushTokenRequest(PUSH_TYPE, token, user)) { response ->
            if (response is ApiResult.Success && pendingPushToken == token) pendingPushToken = null
        }
    }

    /**
     * The engine's connection handler that registers a pending push token: the engine calls
     * onFailure(userId) when a user has connected and onCancel() when a lost connection is back
     * (see ConnectionStateManager.notifyConnected / notifyReconnecting).
     */
    private object PendingPushTokenRegistrar : ConnectionStateListener {
        override fun onFailure(string: String) = registerPendingPushToken(string)
        override fun onCancel() = registerPendingPushToken(null)
        override fun onStart() {}
        override fun onFinish() {}
        override fun onProgress(string: String) {}
    }

    /** The size in bytes of the engine's local cache database, 0 when there is none. */
    @JvmStatic
    fun getDbFileSize(context: Context): Long = DatabaseFiles.getDatabaseSize(context)

    /** Drops the local cache: the cached channels and messages and the cache database. */
    @JvmStatic
    fun clearCachedDataBlocking(context: Context) {
        _chatMain?.localCachingManager?.channelDataSource?.clearMemoryCache()
        DatabaseFiles.deleteDatabase2(context)
    }

    /** FCM tokens register under the server's "gcm" push type. */
    private val PUSH_TYPE = PushTokenType.GCM.value

    private const val PUSH_HANDLER_ID = "ChatSdk-push-token"
}
