/*
 * Delivers commands to registered listeners, each of which gets its own single-thread executor.
 * dispatch2 first runs the listeners that setOrder2 stored for the command's class, one after
 * another on a shared dispatcher. It then fans the command out to the remaining listeners on their
 * own executors. Those listeners report completion through a callback that counts down a latch.
 * register and unregister change the listener map under a lock on that map.
 */
package app.eventbus

import app.core2.ExecutorFactory
import app.core2.executeSafely
import app.core2.isAlive
import app.core2.submitSafely
import app.command.Command
import logging.Logger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS

class EventBus {

    /**
     * One executor per listener, created in register and shut down in unregister; the keys are the
     * listeners that dispatch2 fans out to.
     */
    private val listenerExecutors: MutableMap<EventListener, ExecutorService> = ConcurrentHashMap()

    /**
     * Per command class, the listeners that dispatch2 notifies in list order before all others;
     * setOrder2 replaces each list whole.
     */
    private val orderedListenersByCommand: MutableMap<Class<*>, List<EventListener>> =
        ConcurrentHashMap()

    /**
     * Shared by the ordered notifications of every command.
     */
    private val orderedDispatcher = ExecutorFactory.newSinglePool("ed-ordered-dispatcher")

    /**
     * Returns true when the latch reaches zero within timeoutInMillis. A non-blocking call has a
     * latch of 0, so it returns true at once. A blocking call returns true only if every
     * non-ordered listener called its callback or was skipped in time. Ordered listeners never
     * affect the result.
     */
    fun dispatch2(
        command: Command,
        exclude: EventListener? = null,
        isBlocking: Boolean = false,
        ordered: Boolean = false,
        timeoutInMillis: Long = SECONDS.toMillis(10)
    ): Boolean {
        // The ordered list is looked up only when ordered is set; otherwise it stays empty, so the
        // filter below removes only exclude.
        val orderedListeners = (if (ordered) orderedListenersByCommand[command.javaClass] else null)
            ?: emptyList()
        if (ordered) {
            Logger.dev("dispatch(command: ${command.javaClass}) ordered listeners. ${orderedListeners.joinToString()}")
            // The caller waits up to timeoutInMillis for each ordered listener before submitting
            // the next, so this loop can block for up to listeners × timeout. A timeout or a
            // listener exception is logged and the loop goes on.
            orderedListeners.forEach { listener ->
                try {
                    orderedDispatcher.submitSafely {
                        notifyListener(listener, command)
                    }?.get(timeoutInMillis,
                        MILLISECONDS
                    )
                } catch (e: Exception) {
                    Logger.dev(e)
                }
            }
        }
        // The snapshot is taken under the same lock as register and unregister, so the loop below
        // works on a stable copy; ordered listeners were already notified above.
        val listeners = synchronized(listenerExecutors) {
            listenerExecutors
                .filterKeys { key -> key != exclude && !orderedListeners.contains(key) }
        }
        Logger.dev("dispatch(command: ${command.javaClass} listeners: ${listeners.keys.joinToString()}")
        // In blocking mode the count equals the number of listeners; with 0, await returns true
        // immediately.
        val lock = CountDownLatch(if (isBlocking) listeners.size else 0)
        listeners.forEach { entry ->
            val executor = entry.value
            // Dead or rejecting executors count down at once, so a blocking call doesn't wait out
            // the full timeout for a listener that can't run.
            if (executor.isAlive) {
                try {
                    executor.executeSafely {
                        notifyListenerWithLatch(entry, command, lock)
                    }
                } catch (e: RejectedExecutionException) {
                    lock.countDown()
                }
            } else {
                lock.countDown()
            }
        }
        return try {
            lock.await(timeoutInMillis, MILLISECONDS)
        } catch (e: InterruptedException) {
            Logger.dev(e)
            false
        }
    }

    private fun notifyListener(entry: EventListener, command: Command) {
        // Ordered listeners get a no-op callback; their completion is the submitted task
        // returning, seen through the future.
        entry.onCommand(command, NoOpCallback)
    }

    private fun notifyListenerWithLatch(
        entry: Map.Entry<EventListener, ExecutorService>,
        command: Command,
        lock: CountDownLatch
    ) {
        // The latch counts down only when the listener invokes its callback; a listener that never
        // calls it makes a blocking dispatch return false after the timeout.
        entry.key.onCommand(command) { lock.countDown() }
    }

    fun setOrder2(command: Class<*>, orderedListeners: List<EventListener>) {
        Logger.debug("setOrder(command: $command, orderedListeners: ${orderedListeners.joinToString()}")
        // Replaces any earlier order for this class; listeners in the list need not be registered.
        orderedListenersByCommand[command] = orderedListeners
    }

    fun register(eventListener: EventListener) {
        // An already registered listener keeps its existing executor.
        if (listenerExecutors.containsKey(eventListener)) {
            return
        }
        synchronized(listenerExecutors) {
            listenerExecutors[eventListener] = ExecutorFactory.newSinglePool("el-$eventListener")
        }
    }

    fun unregister(eventListener: EventListener) {
        synchronized(listenerExecutors) {
            // The executor is shut down only if it is still running; unknown listeners are
            // ignored.
            listenerExecutors.remove(eventListener)?.takeUnless { it.isShutdown }?.shutdown()
        }
    }

    /**
     * Callback for ordered listeners, whose completion is tracked through the future instead.
     */
    private object NoOpCallback : () -> Unit {
        override fun invoke() {}
    }

}
