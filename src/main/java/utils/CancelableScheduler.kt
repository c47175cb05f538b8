package utils

import app.core2.ResultCallable
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * A scheduler that remembers the tasks given to it, so [cancelAll] can drop everything still
 * queued or running (the engine's refresh queue and stats workers).
 */
internal class CancelableScheduler(private val executor: ScheduledExecutorService) :
    ScheduledExecutorService by executor {

    private val futures = ConcurrentLinkedQueue<Future<*>>()

    private fun <F : Future<*>> track(future: F): F {
        futures.removeAll { it.isDone }
        futures.add(future)
        return future
    }

    override fun <T> submit(task: Callable<T>): Future<T> = track(executor.submit(task))

    override fun submit(task: Runnable): Future<*> = track(executor.submit(task))

    override fun <T> submit(task: Runnable, result: T): Future<T> = track(executor.submit(task, result))

    /** Runs the job's wrapper, so its result (or error) also reaches the job's onResult. */
    fun <T> submit(job: ResultCallable<T>): Future<T> = submit(job.callable)

    override fun <V> schedule(callable: Callable<V>, delay: Long, unit: TimeUnit): ScheduledFuture<V> =
        track(executor.schedule(callable, delay, unit))

    override fun schedule(command: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*> =
        track(executor.schedule(command, delay, unit))

    override fun scheduleAtFixedRate(
        command: Runnable,
        initialDelay: Long,
        period: Long,
        unit: TimeUnit
    ): ScheduledFuture<*> = track(executor.scheduleAtFixedRate(command, initialDelay, period, unit))

    override fun scheduleWithFixedDelay(
        command: Runnable,
        initialDelay: Long,
        delay: Long,
        unit: TimeUnit
    ): ScheduledFuture<*> = track(executor.scheduleWithFixedDelay(command, initialDelay, delay, unit))

    /** Cancels every task not yet finished; [mayInterrupt] also interrupts a running one. */
    fun cancelAll(mayInterrupt: Boolean = false) {
        while (true) {
            val future = futures.poll() ?: break
            future.cancel(mayInterrupt)
        }
    }
}
