/*
 * Runs a Runnable on a cached thread pool, through a Handler, or on the main thread, as threadMode
 * chooses. UI_THREAD is the default. Other thread types run nothing. It also holds retry, delay,
 * timeout and interval settings, with getters that convert them to milliseconds.
 */
package app.chat4

import android.os.Handler
import app.core2.ExecutorFactory
import app.core2.SdkHelpers
import app.core3.ThreadType

class TaskDispatcher {
    private val executor = ExecutorFactory.instance.newCachedPool("o-toe")
    private var handler: Handler? = null
    var enabled = true

    var threadMode: ThreadType = ThreadType.UI_THREAD
    var retryCount = 10
    var delayMillis = 1000
    var timeoutSeconds = 30
    /**
     * Seconds are converted to milliseconds, so the default of 30 gives 30000.
     */
    val timeoutMillis: Long
        get() = timeoutSeconds * 1000L

    var intervalSeconds = 60

    /** The pause between two tries of a failing sync, in milliseconds. */
    val retryDelay: Long
        get() = delayMillis.toLong()

    fun dispatch(runnable: Runnable) {
        when (threadMode) {
            ThreadType.NEW_THREAD ->  executor.execute(runnable)
            ThreadType.HANDLER -> handler?.post(runnable)
            ThreadType.UI_THREAD -> SdkHelpers.dispatchToMain(runnable) {
                    r->r.run()
            }

            else -> {

            }
        }
    }
}
