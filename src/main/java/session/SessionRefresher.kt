/*
 * Refreshes an expired session key on a single-thread scheduler, working with an app-supplied
 * token handler and two ways of getting a new key. updateSessionKey queues an UpdateSessionJob.
 * The job skips work if a refresh happened after the request timestamp. Otherwise it records the
 * error code and makes up to three passes: it fetches a new access token from the SessionHandler
 * when the token has expired, then resolves a key through a LOGI command or the HTTP request.
 * expirationCode, refreshedTime and retryCount are shared atomics that markRefreshed resets on
 * success, and onResult turns the outcome into the revoke, error or refreshed callbacks.
 */
package session

import api.RefreshSessionKeyRequest
import app.channel2.LoginCommand
import app.channel2.LoginResponse
import app.channel2.ReceiveSbCommand
import app.chat4.SdkContext
import exception.ConnectionException
import exception.SendbirdException
import handler.SessionHandler
import handler.TokenRequester
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import logging.Logger
import utils.CancelableScheduler
import utils.LockTimeoutException
import app.core2.ExecutorFactory
import app.core2.ApiResult as Response
import app.core2.ResultCallable
import app.core2.SdkHelpers
import utils.TimeoutLock

/**
 * Handles all operations for refreshing session key
 */
internal class SessionRefresher(
    private val context: SdkContext,
    var accessToken: String?,
    private val onSessionRefreshed: (String) -> Unit,
    private val onSessionRevoked: () -> Unit,
    private val onSessionError: (SendbirdException) -> Unit
) {

    // Queue to run the session refresh jobs
    private val scheduler = CancelableScheduler(ExecutorFactory.newScheduledSinglePool("sr_stq"))
    /**
     * Last session error code that drives the job loop; 0 means nothing pending. isRetryableNow,
     * isKeyExpiredNow and isTokenExpiredNow all read it.
     */
    private val expirationCode = AtomicInteger(0)
    /**
     * Wall-clock millis of the last successful refresh. A job whose requestTs is older than this
     * value returns ALREADY_REFRESHED.
     */
    private val refreshedTime = AtomicLong(0)
    /**
     * Pass counter for the job loop, reset to 0 at job start and again by markRefreshed.
     */
    private val retryCount = AtomicInteger()
    /**
     * Re-read from the context on every access, so later calls see a handler that was set or
     * cleared after construction.
     */
    private val sessionHandlerNow get() = context.sessionHandler

    /**
     * Synchronized so submissions enter the single-thread queue one at a time, and the jobs then
     * run in order. With no session handler it returns null without queuing, so there is no future
     * and no callback.
     */
    @Synchronized fun updateSessionKey(code: Int, requestTs: Long): Future<RefreshResult>? {
        Logger.debug("updating session key. code: $code, requestTs: $requestTs, sessionHandler : $sessionHandlerNow")

        if (sessionHandlerNow == null) return null

        return scheduler.submit(UpdateSessionJob(code, requestTs))
    }

    /**
     * Resolves session key through appropriate means
     */
    fun resolveSessionKey(): String {
        val connected = context.networkConnected.get()
        Logger.debug("connected : $connected")
        // With a connection the LOGI command is tried first. Errors from the server or marked as
        // client errors propagate, while others, such as the 800502 timeout from refreshByLogi,
        // fall back to the API. When offline it goes straight to the API.
        return if (connected) {
            try {
                refreshByLogi()
            } catch (e: SendbirdException) {
                if (e.isFromServer || e.isClientError) {
                    throw e
                } else {
                    Logger.debug("refreshed by LOGI exception : ${Logger.getStackTraceString2(e)}")
                    refreshByApi()
                }
            }
        } else {
            refreshByApi()
        }
    }

    /**
     * Refreshes session key by sending a LOGI command
     */
    fun refreshByLogi(): String {
        // The second argument records whether a session handler exists at the moment of the call.
        val logiCommand = LoginCommand(accessToken, sessionHandlerNow != null)
        Logger.debug("logiCommand : $logiCommand")
        val logiResponseRef = AtomicReference<ReceiveSbCommand>()
        // The response callback below releases this lock from another thread, and await blocks the
        // caller for at most sessionKeyRequestTimeout seconds.
        val timeoutLock = TimeoutLock(
            tag = "sr-rskbl",
            timeout = context.options.sessionKeyRequestTimeout,
            timeUnit = TimeUnit.SECONDS
        )
        // The lock is released on both success and failure responses. A failed send therefore
        // wakes the waiter early and is then reported as "Didn't receive any response".
        context.requestQueue.sendCommand(true, logiCommand) { response ->
            if (response is Response.Success) {
                logiResponseRef.set(response.value)
            }
            timeoutLock.release()
        }

        try {
            timeoutLock.await()
        } catch (e: LockTimeoutException) {
            throw SendbirdException("Timed out on receiving new session key.", 800502)
        } catch (e: InterruptedException) {
            throw SendbirdException("Interrupted on receiving new session key.", 800502)
        } finally {
            // dispose runs on timeout, on interrupt and on a normal wake alike.
            timeoutLock.dispose()
        }

        val logiResponse = logiResponseRef.get()
        Logger.debug("logiResponse : $logiResponse")
        // Covers both a missing response, where the reference is still null, and a response of
        // another command type.
        if (logiResponse !is LoginResponse) {
            throw SendbirdException("Didn't receive any response on session key.", 800502)
        }

        return when (logiResponse) {
            is LoginResponse.LoginSuccess -> {
                val sessionKey = logiResponse.key
                    ?: throw SendbirdException("Failed to receive new key.", 800502)
                Logger.i("session key refreshed")
                // Stamps refreshedTime, so queued jobs with an older requestTs stop early.
                markRefreshed()
                sessionKey
            }
            is LoginResponse.LoginFailure -> {
                val e = logiResponse.exception
                Logger.debug("received error in LOGI response. $e")
                // Rethrows the exception carried in the response unchanged, so resolveSessionKey's
                // isFromServer/isClientError check decides whether to fall back.
                throw e
            }
        }
    }

    /**
     * Refreshes session key through the API request
     */
    fun refreshByApi(): String {
        try {
            Logger.debug("refreshing by api")
            val currentUser = context.currentUser
            var sessionKey: String? = null
            if (currentUser == null) {
                throw ConnectionException("currentUser is not set when trying to refresh the session.")
            }
            val request = RefreshSessionKeyRequest(context.appId, accessToken, sessionHandlerNow, currentUser)
            // Blocks the calling thread on the future until the request completes.
            when (val response = context.requestQueue.send(request).get()) {
                is Response.Success -> {
                    Logger.debug("refresh sessionKey by API succeeded")
                    Logger.internal("refresh sessionKey by API succeeded")
                    val obj = response.value
                    // Without a "key" field, sessionKey stays null and the method ends at the
                    // final "Failed to receive new key." throw.
                    if (obj.has("key")) {
                        sessionKey = try {
                            val element = obj.get("key")
                            when (element) {
                                is JsonPrimitive -> {
                                    val value = obj["key"]
                                    try {
                                        value.asString as String
                                    } catch (e: Exception) {
                                        if (value !is JsonNull) {
                                            Logger.warn(
                                                "Json parse expected : ${String::class.java.simpleName}, actual: $value"
                                            )
                                        }
                                        null
                                    }
                                }
                                is JsonObject -> obj["key"] as String
                                is JsonArray -> obj["key"] as String
                                else -> null
                            }
                        } catch (e: Exception) {
                            // Any parse failure is logged and yields null instead of propagating.
                            Logger.error(e)
                            null
                        }
                    }
                }
                is Response.Failure -> {
                    Logger.debug("refresh sessionKey by API failed : $response")
                    throw response.exception
                }
            }

            if (sessionKey != null) {
                Logger.i("session key refreshed")
                markRefreshed()
                return sessionKey
            }
        } catch (e: Exception) {
            // Wraps other exceptions, such as ConnectionException or a failed future, into code
            // 800502 and keeps the message. SDK exceptions pass through unchanged.
            throw if (e is SendbirdException) e else SendbirdException(e.message, 800502)
        }
        // Reached only when the response succeeded but no usable key string was found.
        throw SendbirdException("Failed to receive new key.", 800502)
    }

    fun setExpirationCode(code: Int) {
        Logger.debug("setExpirationCode : $code")
        expirationCode.set(code)
    }

    /**
     * Called by both refresh paths on success, and so also from inside UpdateSessionJob's loop.
     */
    fun markRefreshed() {
        retryCount.set(0)
        refreshedTime.set(System.currentTimeMillis())
        setExpirationCode(0)

        Logger.i("refreshed on : ${refreshedTime.get()}")
    }

    /**
     * Inactivates the refresh queue
     */
    fun destroyAuthentication() {
        Logger.debug("destroy authentication")

        // Cancels queued jobs before shutting the scheduler down. It passes true, unlike the
        // argument-less cancelAll in onResult.
        scheduler.cancelAll(true)
        scheduler.shutdown()
    }

    /**
     * Fetches new token from outside
     */
    private fun fetchTokenFrom(sessionHandler: SessionHandler): String? {
        Logger.debug("sessionHandler : $sessionHandler")

        // Waits up to tokenRequestTimeout seconds for the app to answer through TokenRequester.
        val timeoutLock = TimeoutLock(
            tag = "au-ft",
            timeout = context.options.tokenRequestTimeout,
            timeUnit = TimeUnit.SECONDS
        )
        // The flag tells an onSuccess with a null token, which the job treats as a decline, apart
        // from onFail or no answer at all, which both throw.
        val tokenUpdated = AtomicBoolean()
        val tokenRef = AtomicReference<String>()

        // Both callbacks release the lock, so await returns whichever one the handler calls and
        // from whatever thread.
        SdkHelpers.invokeWithTrace(sessionHandler) { handler: SessionHandler ->
            Logger.debug("request for new token")
            handler.onSessionTokenRequired(object : TokenRequester {
                override fun onSuccess(accessToken: String?) {
                    tokenRef.set(accessToken)
                    tokenUpdated.set(true)
                    timeoutLock.release()
                }

                override fun onFail() {
                    timeoutLock.release()
                }
            })
        }

        // 토큰을 받을 때까지 잠깐 기다린다.
        try {
            Logger.debug("waiting for new token")
            timeoutLock.await()
        } catch (e: LockTimeoutException) {
            throw SendbirdException("Timeout on getting new token.", SendbirdException.ERR_SESSION_TOKEN_REQUEST_FAILED)
        } catch (e: Exception) {
            // Any other failure while waiting, including interruption, becomes code 800502.
            throw SendbirdException("Interrupted on getting new token.", 800502)
        } finally {
            timeoutLock.dispose()
        }

        // 토큰을 제대로 받았는지 확인한다.
        Logger.debug("fetch token success : ${tokenUpdated.get()}")
        Logger.internal("token received : ${tokenRef.get() != null}")
        // onFail released the lock without setting the flag.
        if (!tokenUpdated.get()) {
            throw SendbirdException("Failed to get access token.", SendbirdException.ERR_SESSION_TOKEN_REQUEST_FAILED)
        }

        // Can be null when the app called onSuccess(null); UpdateSessionJob then returns DECLINED.
        return tokenRef.get()
    }

    /**
     * If the session can be refreshed for the last error code
     */
    val isRetryableNow: Boolean
        get() = SendbirdException.isRefreshableCode(expirationCode.get())

    /**
     * If session key has expired
     */
    val isKeyExpiredNow: Boolean
        get() = expirationCode.get() == SendbirdException.ERR_SESSION_KEY_EXPIRED

    /**
     * If session token has expired
     */
    val isTokenExpiredNow: Boolean
        get() = expirationCode.get() == SendbirdException.ERR_SESSION_TOKEN_EXPIRED

    override fun toString(): String {
        return "SessionRefresher(accessToken='$accessToken')"
    }

    /**
     * One queued refresh attempt. call runs on the scheduler thread, and onResult receives either
     * its return value or the SDK exception it threw.
     */
    inner class UpdateSessionJob constructor(
        private val errorCode: Int,
        private val requestTs: Long
    ) :
        ResultCallable<RefreshResult>() {

        override fun call(): RefreshResult {
            Logger.i("update job start. sessionHandler : $sessionHandlerNow")
            // If the handler was removed between submit and run, the result is DECLINED, and
            // onResult then does nothing because it also needs a handler.
            val sessionHandler = sessionHandlerNow ?: return RefreshResult.DECLINED

            Logger.debug("expired : $isRetryableNow")

            // Example: with requestTs 1000 and a refresh stamped at 1500, the job returns
            // ALREADY_REFRESHED without touching the error code.
            if (requestTs < refreshedTime.get()) {
                Logger.debug("already refreshed.")
                return RefreshResult.ALREADY_REFRESHED
            }

            setExpirationCode(errorCode)
            // With no access token, the token-fetch step never runs and only the key refresh is
            // tried.
            if (accessToken.isNullOrEmpty()) {
                Logger.debug("guest login.")
                setExpirationCode(SendbirdException.ERR_SESSION_KEY_EXPIRED)
            }

            // 세션 키가 갱신될 때까지 최대 3회 반복
            retryCount.set(0)
            val tokenUpdated = AtomicBoolean()
            // getAndIncrement compares before it increments, so passes run with counts 0, 1 and 2.
            // If all three fail, the last check leaves the counter at 4. After a success,
            // markRefreshed has already reset it to 0.
            while (retryCount.getAndIncrement() < 3) {
                Logger.debug("retryCount : ${retryCount.get()},  tokenExpired : $isTokenExpiredNow, keyExpired : $isKeyExpiredNow")

                // 1. 토큰이 만료되었을 경우, 우선 외부에서 토큰 갱신
                if (isTokenExpiredNow) {
                    // Blocks this scheduler thread, and so every later queued job, until the app
                    // answers or the token timeout elapses.
                    val token = fetchTokenFrom(sessionHandler)
                    if (token == null) {
                        Logger.i("App declined to refresh the session")
                        return RefreshResult.DECLINED
                    }
                    tokenUpdated.set(true)

                    accessToken = token

                    // A new token always requires a new session key, so step 2 runs in the same
                    // pass.
                    setExpirationCode(SendbirdException.ERR_SESSION_KEY_EXPIRED)

                    Logger.i("token refresh done")
                }

                // 2. 세션 키가 만료되었을 경우, 갱신 시도
                if (isKeyExpiredNow) {
                    try {
                        // On success markRefreshed has already cleared expirationCode and
                        // retryCount, so the check after the loop does not throw.
                        val sessionKey = resolveSessionKey()

                        Logger.debug("refresh done")
                        // 세션 키 갱신을 성공한 뒤, 콜백 호출
                        onSessionRefreshed(sessionKey)
                        break
                    } catch (e: SendbirdException) {
                        Logger.dev(e)
                        if (e.isFromServer) {
                            // The server's code replaces the current one, and the next pass picks
                            // the matching step. For example, a token-expired code makes it fetch
                            // a token again.
                            setExpirationCode(e.code)

                            // The app already supplied a token during this job, yet the server
                            // still reports the token as expired.
                            if (tokenUpdated.get() && isTokenExpiredNow) {
                                throw SendbirdException(
                                    "Invalid token passed on from " +
                                        "SessionHandler.onSessionTokenRequired().",
                                    800502
                                )
                            }
                        } else if (e.isClientError) {
                            // Client errors end the job and onResult reports them as a revocation.
                            // Errors that are neither server nor client errors leave the code
                            // unchanged, and the loop tries again.
                            throw e
                        }
                    }
                }
            }

            // Throws only when the passes are used up and the last recorded code is still one the
            // session can be refreshed for.
            if (retryCount.get() >= 3 && isRetryableNow) {
                throw SendbirdException(
                    "Max retry for updating session key has exceeded.",
                    800502
                )
            }

            // 정상적으로 세션 키가 갱신되었을 경우
            return RefreshResult.REFRESHED
        }

        /**
         * Receives either a result or an exception, and returns at once if the handler has been
         * removed.
         */
        override fun onResult(
            result: RefreshResult?,
            e: SendbirdException?
        ) {
            val sessionHandler = sessionHandlerNow ?: return

            Logger.i("updateSessionKey result : $result, sessionHandler : $sessionHandler, error : $e")

            if (e != null) {
                Logger.debug("exception thrown from the refresh job")
                // Client errors revoke the session; every other exception goes to onSessionError.
                if (e.isClientError) {
                    onSessionRevoked()
                } else {
                    onSessionError(e)
                }

                // Drops the other queued refresh jobs after a failure.
                scheduler.cancelAll()
            } else {
                when (result) {
                    // The constructor callback already received the new key inside call; here only
                    // the app's handler is told.
                    RefreshResult.REFRESHED -> sessionHandler.onSessionRefreshed()
                    RefreshResult.DECLINED -> onSessionRevoked()
                    // Nothing to do when the session was already refreshed.
                    RefreshResult.ALREADY_REFRESHED, null -> {}
                }
            }
        }
    }

    /**
     * Handle the result of refreshing
     */
    enum class RefreshResult {
        /** If the session has already been refreshed after the request  */
        ALREADY_REFRESHED,

        /** If the session has been refreshed  */
        REFRESHED,

        /** If refresh has been declined from external parties  */
        DECLINED
    }

    companion object
}
