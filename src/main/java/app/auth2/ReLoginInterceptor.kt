/*
 * Sends each request on and retries it once after a blocking re-login if the server answers 401;
 * any other response is returned unchanged. The re-login handler returns null on success, and then
 * the first response is closed and the chain goes through authHeaderInterceptor again. If the
 * handler returns an error, the call ends with an IOException.
 */
package app.auth2

import account.errors.LockedFeaturesException
import account.permissions.BlockingReLoginErrorHandler
import android.content.Context
import android.util.Pair
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.core.utils.FormatStrings
import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class ReLoginInterceptor constructor(
    private val authHeaderInterceptor: AuthHeaderInterceptor,
    private val reLoginIfNeededAction: BlockingReLoginErrorHandler,
    private val appContext: Context
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val response = chain.proceed(chain.request())

        return if (response.code == 401) {
            Timber.i("Blocking re-login from the interceptor")
            reLoginIfNeededAction.execute()?.run {
                // Interruptions and timeouts are rethrown at once and skip the logout steps below.
                // They are wrapped in IOException so OkHttp reports them as an ordinary call
                // failure.
                if (this is InterruptedException || this is SocketTimeoutException || this is InterruptedIOException) {
                    throw IOException(this)
                }
                var lockedFeatures: Pair<String, String>? = null
                // A locked-features error passes its message and both joined name lists on; any
                // other error passes a fixed message and an empty pair.
                val errorMessage: String? = if (this is LockedFeaturesException) {
                    val featuredLocked = FormatStrings.joinNonEmpty(this.featuredLocked.filterNotNull().map { it.name })
                    val nonFeatureLocked = FormatStrings.joinNonEmpty(this.nonFeatureLocked.filterNotNull().map { it.name })
                    lockedFeatures = Pair(featuredLocked, nonFeatureLocked)
                    message
                } else {
                    "Refresh token failed"
                }

                SdkConfig.getUserAgentFactory().perform(appContext, errorMessage.orEmpty(), lockedFeatures ?: Pair("", "")).blockingGet()
                SdkConfig.getAppConfig().navigate("clear_login", appContext, Holder(false))
                throw IOException(this)
            } ?: Timber.i("Blocking re-login from the interceptor finished")

            // The first response must be released before the chain proceeds again.
            response.close()
            authHeaderInterceptor.intercept(chain)
        } else {
            response
        }
    }
}
