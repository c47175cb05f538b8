package utils

import logging.Logger
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Thrown by [TimeoutLock.await] when nobody released the lock in time. */
class LockTimeoutException(message: String? = null) : Exception(message)

/**
 * A one-shot lock a thread waits on until another releases it, at most [timeout] [timeUnit]s
 * (a null or non-positive timeout waits without limit).
 */
class TimeoutLock(
    private val tag: String,
    private val timeout: Long?,
    private val timeUnit: TimeUnit,
) {
    private val latch = CountDownLatch(1)
    @Volatile private var disposed = false

    @Throws(LockTimeoutException::class, InterruptedException::class)
    fun await() {
        if (disposed) return
        val limit = timeout
        if (limit == null || limit <= 0) {
            latch.await()
            return
        }
        if (!latch.await(limit, timeUnit)) {
            Logger.dev("[$tag] lock timed out after $limit $timeUnit")
            throw LockTimeoutException("[$tag] timed out after $limit $timeUnit")
        }
    }

    fun release() {
        latch.countDown()
    }

    /** Lets any waiter go; a later await returns at once. */
    fun dispose() {
        disposed = true
        latch.countDown()
    }
}
