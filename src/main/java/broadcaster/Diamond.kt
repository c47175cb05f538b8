package broadcaster

import android.os.Handler
import android.os.Looper
import java.util.Collections

/**
 * The plain [Broadcaster]: keeps its listeners under a key, in subscription order, and hands each
 * broadcast to all of them while [isEnabled]. With [onMainThread] the listeners are called on the
 * main thread, otherwise on the caller's thread.
 */
class Diamond<T>(private val onMainThread: Boolean) : Broadcaster<T> {

    /** While false, broadcasts reach nobody. */
    @Volatile
    var isEnabled: Boolean = true

    private val listeners: MutableMap<String, T> = Collections.synchronizedMap(LinkedHashMap())

    /** Adds [listener] under [key]; an existing listener under the key stays unless [replace]. */
    fun add(key: String, listener: T, replace: Boolean = true) {
        synchronized(listeners) {
            if (replace || !listeners.containsKey(key)) listeners[key] = listener
        }
    }

    fun find(key: String): T? = listeners[key]

    /** Removes and returns the listener under [key]. */
    fun remove(key: String): T? = listeners.remove(key)

    override fun subscribe(listener: T) = add(keyOf(listener), listener, replace = false)

    override fun unsubscribe(listener: T): Boolean = listeners.remove(keyOf(listener)) != null

    /** Calls [block] for every listener. */
    fun broadcast(block: (T) -> Unit) {
        if (!isEnabled) return
        val snapshot = synchronized(listeners) { listeners.values.toList() }
        if (onMainThread && Looper.myLooper() != Looper.getMainLooper()) {
            Handler(Looper.getMainLooper()).post { snapshot.forEach(block) }
        } else {
            snapshot.forEach(block)
        }
    }

    private fun keyOf(listener: T): String = "listener-" + System.identityHashCode(listener)
}
