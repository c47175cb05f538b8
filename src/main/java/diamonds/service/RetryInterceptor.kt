/*
 * An OkHttp interceptor that resends a request once when the server answers 429 with type
 * THROTTLED, waiting before the second try. Any other response passes through unchanged.
 */
package diamonds.service

import app.diamonds.format.parseBodyMap

import okhttp3.Interceptor
import okhttp3.Response

class RetryInterceptor : Interceptor {
    fun retry(chain: Interceptor.Chain, response: Response?, attempt: Int): Response {
        // The earlier body is closed first because OkHttp will not proceed again while the
        // previous response is still open. The sleep blocks the calling thread.
        response?.body?.close()
        Thread.sleep(attempt * 2000L)
        return proceedWithRetry(chain, attempt + 1)
    }

    fun proceedWithRetry(chain: Interceptor.Chain, attempt: Int): Response {
        val response = chain.proceed(chain.request())

        val parsedBodyMap = parseBodyMap(response)

        // Attempts start at 1 from intercept. A throttled first reply therefore sleeps 2000 ms and
        // retries as attempt 2, and that reply is returned even if it is still throttled.
        val isThrotted = response.code == 429 && parsedBodyMap["type"] == "THROTTLED"
        val shouldRetry = isThrotted && attempt < 2

        if (shouldRetry) {
            return retry(chain, response, attempt)
        }

        return response
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return proceedWithRetry(chain, 1)
    }

    companion object
}
