/*
 * Holds one shared single-thread scheduled executor and a default timeout of five minutes (300000
 * ms). Both are created once, when the object is first used.
 */
package app.core2

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object SchedulerConfig {

    private val CACHE_TTL_MS: Long = TimeUnit.MINUTES.toMillis(5L)

    private val scheduler: ScheduledExecutorService =
        ExecutorFactory.newScheduledSinglePool("vc")

    private val defaultTimeoutMs: Long = CACHE_TTL_MS

    fun getScheduler(): ScheduledExecutorService {
        return scheduler
    }

    fun getDefaultTimeoutMs(): Long {
        return defaultTimeoutMs
    }
}
