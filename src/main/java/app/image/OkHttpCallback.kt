/*
 * Adapts OkHttp's asynchronous Callback to a suspended coroutine. A response resumes the
 * continuation, and a failure resumes it with the exception unless the call was cancelled. Used as
 * a cancellation handler, the same object cancels the call.
 */
package app.image

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/** A [Callback] that resumes its [continuation] when the [Call] completes. */
internal class OkHttpCallback(
    @JvmField val call: Call,
    private val continuation: CancellableContinuation<Response>,
) : Callback, Function1<Throwable, Unit> {

    override fun onFailure(call: Call, e: IOException) {
        // A cancelled call's failure is not forwarded, so a cancellation started through invoke
        // does not also resume the coroutine with an IOException.
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resume(response)
    }

    override fun invoke(cause: Throwable) {
        try {
            // Exceptions thrown by cancel are swallowed so that the cancellation handler itself
            // never throws.
            call.cancel()
        } catch (_: Throwable) {
            // Do nothing.
        }
    }
}
