package app.core2

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Runs [action] once, [delayMillis] after [start], on its own scheduler thread named [name];
 * [cancel] stops it if it has not fired yet and lets the thread go.
 */
class CancelableTimer(
    private val name: String,
    private val delayMillis: Long,
    private val action: () -> Unit,
) {
    private var executor: ScheduledExecutorService? = null
    private var future: ScheduledFuture<*>? = null

    @Synchronized
    fun start() {
        if (future != null) return
        val scheduler = ExecutorFactory.newScheduledSinglePool(name).also { executor = it }
        future = scheduler.schedule({
            try {
                action()
            } finally {
                scheduler.shutdown()
            }
        }, delayMillis.coerceAtLeast(0L), TimeUnit.MILLISECONDS)
    }

    /** Stops the timer; [mayInterrupt] also interrupts the action when it is already running. */
    @Synchronized
    fun cancel(mayInterrupt: Boolean) {
        future?.cancel(mayInterrupt)
        executor?.let { if (mayInterrupt) it.shutdownNow() else it.shutdown() }
    }
}
