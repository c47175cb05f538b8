/*
 * Pairs a Callable with a result callback: the callable field runs call(), turns any exception
 * into a SendbirdException, then hands the outcome to onResult.
 */
package app.core2

import exception.SendbirdException
import java.util.concurrent.Callable

internal abstract class ResultCallable<T> : Callable<T> {
    val callable: Callable<T> =
        Callable {
            var response: T? = null
            var exception: SendbirdException? = null
            try {
                response = call()
            } catch (e: SendbirdException) {
                exception = e
            } catch (e: Exception) {
                // Other exceptions are wrapped with ERR_REQUEST_FAILED, so onResult only ever
                // receives a SendbirdException.
                exception = SendbirdException(e, SendbirdException.ERR_REQUEST_FAILED)
            }
            SdkHelpers.invokeWithTrace(this) { onResult(response, exception) }
            @Suppress("UNCHECKED_CAST")
            (response as T)
        }

    abstract fun onResult(
        callResult: T?,
        exception: SendbirdException?,
    )
}
