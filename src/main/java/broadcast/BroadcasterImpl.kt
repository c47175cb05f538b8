package broadcast

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps listeners of type [T] and runs a block on each of them. With [onMainThread], the blocks
 * run on the main thread; otherwise on the caller's thread.
 */
class BroadcasterImpl<T>(private val onMainThread: Boolean) {
    private val listeners = CopyOnWriteArraySet<T>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    fun addListener(listener: T) {
        listeners.add(listener)
    }

    fun removeListener(listener: T) {
        listeners.remove(listener)
    }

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
