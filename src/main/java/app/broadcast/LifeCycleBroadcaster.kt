package app.broadcast

import android.os.Handler
import android.os.Looper
import broadcaster.Broadcaster
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps the listeners subscribed for as long as their owner runs and hands each event to all of
 * them; with [onMainThread] the events reach them on the main thread.
 */
class LifeCycleBroadcaster<T>(private val onMainThread: Boolean) : Broadcaster<T> {
    private val listeners = CopyOnWriteArraySet<T>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    override fun subscribe(listener: T) {
        listeners.add(listener)
    }

    override fun unsubscribe(listener: T): Boolean = listeners.remove(listener)

    fun broadcast(block: T.() -> Unit) {
        for (listener in listeners) {
            if (onMainThread && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post { listener.block() }
            } else {
                listener.block()
            }
        }
    }
}
