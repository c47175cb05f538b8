/*
 * Extensions that hand work to an executor only while it is neither shut down nor terminated.
 * Otherwise they do nothing or return null instead of throwing. A shutdown helper interrupts
 * running tasks and waits briefly for them to finish. Every submit path checks isAlive first, and
 * that check logs the executor's state whenever it fails.
 */
package app.core2

import logging.Logger
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

fun ExecutorService.executeSafely(runnable: Runnable) {
    val task: () -> Unit = { this.execute(runnable) }
    try {
        if (isAlive) {
            task()
        }
    } catch (e: Exception) {}
}

val ExecutorService.isAlive: Boolean
    get() {
        // An executor that is shut down but still finishing tasks already counts as not alive.
        val isAlive = !isShutdown && !isTerminated
        if (!isAlive) {
            Logger.dev("isEnabled $this: shutdown=$isShutdown, terminated=$isTerminated")
        }
        return isAlive
    }

fun <T> java.util.concurrent.ScheduledExecutorService.scheduleSafely(
    task: Callable<T>,
    delay: Long,
    unit: TimeUnit
): Future<T>? {
    return try {
        if (isAlive) {
            this.schedule(task, delay, unit)
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}

fun ExecutorService.shutdownAndAwait(timeout: Long = 100L): List<Runnable> {
    // Interrupts running tasks and returns the queued tasks that never started; the caller
    // receives that list.
    val shutdownNow: List<Runnable> = this.shutdownNow()
    try {
        // The timeout is in milliseconds. With the default of 100, a task that ignores
        // interruption only causes a log line.
        if (!this.awaitTermination(timeout, TimeUnit.MILLISECONDS)) {
            Logger.dev("Timeout elapsed before termination. timeout: $timeout ms")
        }
    } catch (e: InterruptedException) {
        Logger.dev(e)
    }
    return shutdownNow
}

fun <T> ExecutorService.submitSafely(task: Callable<T>): Future<T>? {
    return try {
        if (isAlive) {
            submit(task)
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}

fun <T> ExecutorService.submitSafelyTo(task: Callable<T>): Future<T>? {
    return try {
        if (isAlive) {
            submit(task)
        } else {
            null
        }
    } catch (e: Exception) {
        null
    }
}
