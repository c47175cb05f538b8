/*
 * Bundles the settings used to initialise the app: the fixed appId, Android Context and caching
 * flag, plus mutable log level, foreground, version, cache and network settings.
 */
package app.channel.query

import android.content.Context
import app.cache2.LocalCacheConfig
import app.connection.factory.WebSocketConnectionFactory
import app.core3.LogLevel

public data class InitParams @JvmOverloads constructor(
    val appId: String,
    val context: Context,
    val useCaching: Boolean,
    var logLevel: LogLevel = LogLevel.WARN,
    var isForeground: Boolean = false,
    var appVersion: String? = null,
    var localCacheConfig: LocalCacheConfig = LocalCacheConfig(),
) {
    public var networkConfig: WebSocketConnectionFactory = WebSocketConnectionFactory()

    /**
     * Copies only the mutable settings; appId, context and useCaching keep this instance's values.
     */
    internal fun copyFrom(initParams: InitParams) {
        logLevel = initParams.logLevel
        isForeground = initParams.isForeground
        appVersion = initParams.appVersion
        localCacheConfig = initParams.localCacheConfig

        networkConfig = initParams.networkConfig
    }

    internal val appVersionTruncated: String?
        get() = appVersion?.let { it.substring(0, Math.min(it.length, MAX_USER_AGENT_APPENDIX_LENGTH)) }

    private companion object {
        private const val MAX_USER_AGENT_APPENDIX_LENGTH = 30
    }
}
