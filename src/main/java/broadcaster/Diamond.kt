package broadcaster

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The plain [Broadcaster]: keeps its listeners in subscription order and hands each broadcast to
 * all of them. With [onMainThread] the listeners are called on the main thread, otherwise on the
 * caller's thread.
 */
class Diamond<T>(private val onMainThread: Boolean) : Broadcaster<T> {

    private val listeners = CopyOnWriteArraySet<T>()

    override fun subscribe(listener: T) {
        listeners.add(listener)
    }

    override fun unsubscribe(listener: T): Boolean = listeners.remove(listener)

    /** Calls [block] for every subscribed listener. */
    fun broadcast(block: (T) -> Unit) {
        if (onMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            val snapshot = listeners.toList()
            Handler(Looper.getMainLooper()).post { snapshot.forEach(block) }
        } else {
            listeners.forEach(block)
        }
    }
}
