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
import logging.Logger
import app.chat3.BaseMember
import app.channel.query.InitParams
import app.poll.PollManager
import handler.SessionHandler
import session.CompressionType
import session.RequestQueue
import session.SessionStore
import java.util.concurrent.TimeUnit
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
        var sessionKeyRequestTimeout: Long = TimeUnit.SECONDS.toSeconds(10)
        var tokenRequestTimeout: Long = TimeUnit.SECONDS.toSeconds(60)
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
