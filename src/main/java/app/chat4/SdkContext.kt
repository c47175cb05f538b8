package app.chat4

import android.os.Build
import app.lifecycle.ConnectionHandlerRegistry
import app.lifecycle.NetworkReceiver
import app.connection.CacheConfig
import chat.channel.events.ConnectionHandler
import chat.channel.events.ConnectionStateListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import app.core3.ConnectionListener
import app.prefs.LocalCachePrefs
import logging.Logger
import app.chat3.BaseMember
import app.channel.query.InitParams
import app.message.send.MessageSender
import app.poll.PollManager
import handler.SessionHandler
import session.CompressionType
import session.RequestQueue
import session.SessionStore
import app.core2.TimestampRegistry

/**
 * Holds the per-instance session state: init parameters, connection and caching flags, and the
 * pieces that build the user agent.
 */
class SdkContext(
    val initParams: InitParams,
    val connectionHandlerBroadcaster: ConnectionHandlerRegistry<ConnectionStateListener>,
    var isActive: Boolean
) {
    /**
     * The two records bracket the NetworkMonitor construction, since Kotlin runs initializers and
     * init blocks in declaration order.
     */
    init {
        TimestampRegistry.record("sct1")
    }

    val networkMonitor = NetworkReceiver(initParams.context)

    init {
        TimestampRegistry.record("sct2")
    }

    val appId get() = initParams.appId
    val appVersionTruncated get() = initParams.appVersionTruncated

    var connectionHandler: ConnectionHandler? = null

    /**
     * Reads the atomic flag, not initParams, so it reflects later compareAndSetUseCaching calls.
     */
    val useCaching get() = cachingEnabled.get()

    var baseMember: BaseMember? = null

    /** The connected user (the same as [baseMember]). */
    var currentUser: BaseMember?
        get() = baseMember
        set(value) {
            baseMember = value
        }

    val hasNoBaseMember get() = baseMember == null

    var connectionListener: ConnectionListener? = null
    lateinit var requestQueue: RequestQueue
    lateinit var pollManager: PollManager

    /** Sends the channels' messages (made by ChatMain with the channel manager). */
    lateinit var messageSender: MessageSender

    private val connected = AtomicBoolean(false)

    /** True while the connection is in its connected state (set by the connection manager). */
    var isConnected: Boolean
        get() = connected.get()
        set(value) = connected.set(value)

    fun connectedFlag(): AtomicBoolean = connected

    /** False while the device has no network (ChatMain follows the network receiver). */
    val networkConnected = AtomicBoolean(true)

    fun isNetworkAvailable(): Boolean = networkConnected.get()

    var sessionToken: String? = null

    /**
     * Seeded from initParams once; from then on only compareAndSetUseCaching changes it.
     */
    private val cachingEnabled = AtomicBoolean(initParams.useCaching)
    val context get() = initParams.context

    val sdkVersion = "4.10.0"
    val apiLevel = Build.VERSION.SDK_INT.toString()
    val userAgentParts: MutableMap<KeyPrefix, String> = ConcurrentHashMap()
    var cacheConfig: CacheConfig = CacheConfig()
    var userIdentifier = ""
    /**
     * Long.MAX_VALUE means no expiry until a real value is set.
     */
    var expiresAt: Long = Long.MAX_VALUE
    val refreshing = AtomicBoolean(false)

    var isOpen = true
    var isPolling = true
    val taskDispatcher = TaskDispatcher()
    val compressionType = CompressionType.GZIP

    /** The app's session handler, asked for a new token when the session expires. */
    var sessionHandler: SessionHandler? = null

    /** The session key of the connected user, kept for the next start. */
    internal val sessionStore = SessionStore()

    /** Timeouts of the session refresh steps, in seconds. */
    val options = Options()

    /** True while no user is connected (before a connect and after a logout). */
    val isLoggedOut: Boolean get() = currentUser == null

    class Options {
        var sessionKeyRequestTimeout: Long = 10L
        var tokenRequestTimeout: Long = 60L
        /** Whether a message's sender takes the member's current profile from the channel. */
        var useMemberInfoInMessage: Boolean = true
        val useChannelMemberInfo: Boolean get() = useMemberInfoInMessage
        /** How many API calls the message sync may run at once. */
        var maxApiCall: Int = 1
    }

    // The names the engine's parts read this state by.

    /** The application's settings from the last login. */
    val appInfo: ConnectionListener? get() = connectionListener
    val appVersion: String? get() = initParams.appVersion
    val applicationId: String get() = appId
    val userId: String? get() = currentUser?.userId

    /** The key file URLs of the connected user carry (the login's "ekey"). */
    @Volatile var authToken: String? = null

    /** The connection settings of the last login (ping interval, pong timeout …). */
    fun connectionConfig(): CacheConfig = cacheConfig
    val pingConfig: CacheConfig get() = cacheConfig
    val connectionSettings: TaskDispatcher get() = taskDispatcher
    val config: TaskDispatcher get() = taskDispatcher

    val isForeground: Boolean get() = isActive
    fun isAppInForeground(): Boolean = isActive
    fun isUserMissing(): Boolean = hasNoBaseMember
    fun isCurrentUserMissing(): Boolean = hasNoBaseMember

    val useCache: Boolean get() = useCaching
    val useLocalCache: Boolean get() = useCaching
    fun isCacheEnabled(): Boolean = useCaching
    fun isDbCacheEnabled(): Boolean = useCaching
    fun isLocalCacheDisabled(): Boolean = !useCaching

    /** Set when the local cache database could not be opened; the cache is then bypassed. */
    val localCacheFailed = AtomicBoolean(false)
    fun isLocalCacheFailed(): Boolean = localCacheFailed.get()

    /** True while the local cache database is being shrunk to its size limit. */
    val dbReducing = AtomicBoolean(false)

    /** The time message changelogs start from, fixed when the local cache is first used. */
    val changelogBaseTs: Long
        get() = LocalCachePrefs.getLong(KEY_CHANGELOG_BASE_TS)
            ?: System.currentTimeMillis().also { LocalCachePrefs.putLong(KEY_CHANGELOG_BASE_TS, it) }

    /** The SB-User-Agent value (see [buildUserAgent]). */
    val osVersion: String get() = buildUserAgent()
    val extensionUserAgent: String get() = buildUserAgent()
    val extensions: Map<KeyPrefix, String> get() = userAgentParts
    val platformVersion: String get() = apiLevel
    val deviceModel: String get() = Build.MODEL ?: ""
    val pmce: CompressionType get() = compressionType

    /** The SB-SDK-User-Agent value: the chat SDK, its version and the OS version. */
    val sdkUserAgent: SdkInfo get() = SdkInfo(sdkVersion, apiLevel)
    fun getSdkInfo(): SdkInfo = sdkUserAgent

    class SdkInfo(private val sdkVersion: String, private val osVersion: String) {
        fun asString(): String = "main_sdk_info=chat/android/$sdkVersion&device_os_platform=android&os_version=$osVersion"
        fun toUserAgent(): String = asString()
    }

    private companion object {
        const val KEY_CHANGELOG_BASE_TS = "KEY_CHANGELOG_BASE_TS"
    }

    /**
     * useCaching is compared against the live flag rather than initParams, because the two can
     * differ after an update.
     */
    fun isSameInitParams(other: InitParams): Boolean {
        val isSame = other.appId == initParams.appId &&
                other.localCacheConfig == initParams.localCacheConfig &&
                other.networkConfig == initParams.networkConfig &&
                other.useCaching == cachingEnabled.get()

        if (isSame) {
            Logger.debug("Same appId(${initParams.appId}) & useCaching value(${initParams.useCaching}) & localCacheConfig(${initParams.localCacheConfig}).")
        }
        return isSame
    }

    /**
     * Succeeds only when the flag actually flips; setting the current value returns false and
     * changes nothing.
     */
    fun compareAndSetUseCaching(value: Boolean): Boolean {
        return cachingEnabled.compareAndSet(!value, value)
    }

    /**
     * The caching flag is switched before the params are copied, so both end up holding other's
     * value.
     */
    fun updateInitParams(other: InitParams) {
        compareAndSetUseCaching(other.useCaching)
        initParams.copyFrom(other)
    }

    /**
     * Example: "Android/" followed by the Core part, then "/" and each extra part in map iteration
     * order. ConcurrentHashMap gives no fixed order.
     */
    fun buildUserAgent(): String {
        val sb = StringBuilder("Android").apply {
            append("/")
            append(KeyPrefix.Core.getValue(sdkVersion))
            for (entry in userAgentParts) {
                append("/")
                append(entry.key.getValue(entry.value))
            }
        }
        return sb.toString()
    }
}
