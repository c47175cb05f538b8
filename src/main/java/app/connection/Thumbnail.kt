package app.connection

import app.channel2.LoginResponse
import app.chat4.SdkContext
import app.core2.UrlEncoder
import com.sendbird.android.internal.stats.WebSocketConnectionStat
import exception.SendbirdException
import stats.StatsCollector

/**
 * Measures each WebSocket connection attempt, from [begin] to the login answer or the failure
 * that ended it, and hands the result to the stats collector as a connection stat.
 */
internal class Thumbnail(
    private val context: SdkContext,
    private val statsCollector: StatsCollector,
) {
    @Volatile
    private var hostUrl: String = ""

    /** When the attempt in progress started; 0 when none is. */
    @Volatile
    private var startedAt: Long = 0L

    /** A connection attempt to [wsHostUrl] (null: the default host) starts. */
    fun begin(wsHostUrl: String?) {
        hostUrl = UrlEncoder.buildHostUrl(wsHostUrl, context.appId)
        startedAt = System.currentTimeMillis()
    }

    /** The server answered the login. */
    fun add(command: LoginResponse) {
        when (command) {
            is LoginResponse.LoginSuccess -> record(null)
            is LoginResponse.LoginFailure -> record(command.exception)
        }
    }

    /** The attempt failed with [e]. */
    fun add(e: SendbirdException) = record(e)

    /** The attempt was given up with [e]. */
    fun cancelAll(e: SendbirdException) = record(e)

    /** Records the attempt in progress once; later results for the same attempt are dropped. */
    @Synchronized
    private fun record(e: SendbirdException?) {
        val started = startedAt
        if (started == 0L) return
        startedAt = 0L
        statsCollector.append(
            WebSocketConnectionStat(
                hostUrl = hostUrl,
                isSucceeded = e == null,
                latency = System.currentTimeMillis() - started,
                errorCode = e?.code,
                errorDescription = e?.message,
            )
        )
    }
}
