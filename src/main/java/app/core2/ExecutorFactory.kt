/*
 * Builds java.util.concurrent executors whose threads all come from a NamedThreadFactory with the
 * caller's prefix; each call creates a new pool rather than reusing one.
 */
package app.core2

import threading.NamedThreadFactory
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

internal object ExecutorFactory {
    /** Callers written against the instance form reach the same factory. */
    val instance: ExecutorFactory get() = this

    fun newCachedPool(threadNamePrefix: String): ExecutorService =
        Executors.newCachedThreadPool(NamedThreadFactory(threadNamePrefix))

    /**
     * nThreads goes straight to Executors.newFixedThreadPool, which throws
     * IllegalArgumentException when it is zero or negative.
     */
    fun newFixedPool(
        nThreads: Int,
        threadNamePrefix: String,
    ): ExecutorService =
        Executors.newFixedThreadPool(nThreads, NamedThreadFactory(threadNamePrefix))

    fun newSinglePool(threadNamePrefix: String): ExecutorService =
        Executors.newSingleThreadExecutor(NamedThreadFactory(threadNamePrefix))

    fun newScheduledSinglePool(threadNamePrefix: String): ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor(NamedThreadFactory(threadNamePrefix))
}
