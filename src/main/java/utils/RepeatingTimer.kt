package utils

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Runs [action] on its own thread named [name]: once after [initialDelay] ms, then every
 * [period] ms while [repeat] is set. [start] and [schedule] both begin it; [cancel] ends it.
 */
class RepeatingTimer(
    private val name: String,
    private val initialDelay: Long,
    private val period: Long,
    private val repeat: Boolean,
    private val action: () -> Unit,
) {
    /** A one-shot timer: runs [action] once after [delay] ms. */
    constructor(name: String, delay: Long, action: () -> Unit) : this(name, delay, 0L, false, action)

    private var executor: ScheduledExecutorService? = null
    private var future: ScheduledFuture<*>? = null

    @Synchronized
    fun start() {
        if (executor != null) return
        val service = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, name) }
        executor = service
        future = if (repeat && period > 0) {
            service.scheduleAtFixedRate({ action() }, initialDelay, period, TimeUnit.MILLISECONDS)
        } else {
            // A one-shot timer lets its thread go once it ran.
            service.schedule({ try { action() } finally { service.shutdown() } }, initialDelay, TimeUnit.MILLISECONDS)
        }
    }

    fun schedule() = start()

    /** Stops the timer; with [mayInterruptIfRunning] a run in progress is interrupted too. */
    @Synchronized
    @JvmOverloads
    fun cancel(mayInterruptIfRunning: Boolean = false) {
        future?.cancel(mayInterruptIfRunning)
        future = null
        executor?.let { if (mayInterruptIfRunning) it.shutdownNow() else it.shutdown() }
        executor = null
    }

    override fun toString(): String = "RepeatingTimer(name=$name, period=$period)"
}
