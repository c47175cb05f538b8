package app.event

import android.content.Context
import app.channel2.LoginResponse
import app.chat3.BaseMember
import app.chat4.SdkContext
import app.command.Command
import app.connection.event.LogoutEvent
import app.core2.getAsOrNull
import app.eventbus.EventBus
import app.eventbus.EventListener
import app.prefs.UserLifecyclePrefs
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import logging.Logger
import kotlin.math.min
import kotlin.math.pow

/**
 * Keeps the engine's signed-in user: set from each successful login (LOGI), stored in the user
 * preferences while local caching is on, so that a later start can go on with the stored user
 * while the connection is not up yet, and the reconnect policy the login sent.
 */
class SessionManager(
    private val context: Context?,
    private val sdkContext: SdkContext,
    private val chatStatusHolder: EventBus? = null,
) : EventListener {

    /** How often and how fast a lost connection is tried again; the last login's, else defaults. */
    @Volatile
    var reconnectPolicy: ReconnectPolicy = ReconnectPolicy()
        private set

    val currentUser: BaseMember?
        get() = sdkContext.currentUser

    /** The user the session belongs to, handed to callbacks waiting on a connection. */
    val sessionInfo: BaseMember?
        get() = currentUser

    /** The user stored by the last login while local caching was on; null when none is stored. */
    val userFromCache: BaseMember?
        get() {
            val stored = UserLifecyclePrefs.getString(KEY_CURRENT_USER) ?: return null
            return try {
                BaseMember(sdkContext, JsonParser.parseString(stored).asJsonObject)
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }

    /** Takes the user from the store when none is signed in yet; true when there is a user then. */
    fun hasCachedUser(): Boolean {
        if (currentUser == null) userFromCache?.let { sdkContext.currentUser = it }
        return currentUser != null
    }

    fun onLogin(command: LoginResponse.LoginSuccess) {
        sdkContext.currentUser = command.sessionInfo
        reconnectPolicy = ReconnectPolicy.from(command.json.getAsOrNull<JsonObject>("reconnect"))
        if (sdkContext.useLocalCache) {
            UserLifecyclePrefs.putString(KEY_CURRENT_USER, command.sessionInfo.toJson().toString())
        }
    }

    /** Forgets the signed-in user; with [clearCache] also the stored one. */
    fun listListeners(clearCache: Boolean) {
        sdkContext.currentUser = null
        if (clearCache) UserLifecyclePrefs.remove(KEY_CURRENT_USER)
    }

    override fun onCommand(command: Command, callback: () -> Unit) {
        // A logout ends the session: the user is forgotten, the stored one too.
        if (command is LogoutEvent) listListeners(true)
        callback()
    }

    /**
     * The reconnect back-off: the first try after [baseIntervalMillis], each next one [multiplier]
     * times later, never more than [maxIntervalMillis] apart; [maxRetryCount] -1 tries for ever.
     */
    class ReconnectPolicy(
        val baseIntervalMillis: Long = 3_000L,
        val maxIntervalMillis: Long = 20_000L,
        val multiplier: Double = 2.0,
        val maxRetryCount: Int = -1,
    ) {
        /** Milliseconds to wait before try number [retryCount] (counted from 0). */
        fun getDelay(retryCount: Int): Long =
            min(maxIntervalMillis.toDouble(), baseIntervalMillis * multiplier.pow(retryCount.coerceAtLeast(0))).toLong()

        companion object {
            /** Reads interval and max_interval (seconds), mul and retry_cnt; defaults for what is missing. */
            fun from(json: JsonObject?): ReconnectPolicy {
                if (json == null) return ReconnectPolicy()
                val defaults = ReconnectPolicy()
                return ReconnectPolicy(
                    json.getAsOrNull<Double>("interval")?.let { (it * 1000).toLong() } ?: defaults.baseIntervalMillis,
                    json.getAsOrNull<Double>("max_interval")?.let { (it * 1000).toLong() } ?: defaults.maxIntervalMillis,
                    json.getAsOrNull<Double>("mul") ?: defaults.multiplier,
                    json.getAsOrNull<Int>("retry_cnt") ?: defaults.maxRetryCount,
                )
            }
        }
    }

    private companion object {
        const val KEY_CURRENT_USER = "KEY_CURRENT_USER"
    }
}

/** The current-user manager is built under this name too. */
typealias ServerTimeTracker = SessionManager
