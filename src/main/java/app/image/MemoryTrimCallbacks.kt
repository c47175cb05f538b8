/*
 * Bridges system memory-trim callbacks and network-change callbacks to an ImageLoader that is held
 * only weakly. The constructor picks either a real NetworkObserver or a no-op one and seeds
 * networkAvailable from it; register() then adds the component callbacks. Each callback first
 * checks whether the loader is still reachable. If it is, the callback forwards the trim level or
 * records the connectivity. If it is not, the callback calls unregister(), which runs its teardown
 * at most once.
 */
package app.image

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import e6.ImageLoader
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import o6.NetworkObserver
import o6.NoOpNetworkObserver

internal class MemoryTrimCallbacks(
    imageLoader: ImageLoader,
    private val context: Context,
    isNetworkObserverEnabled: Boolean,
) : ComponentCallbacks2, NetworkObserver.Listener {

    /**
     * The reference is weak so that this object, once registered with the context, does not keep
     * the loader alive.
     */
    private val imageLoaderRef = WeakReference(imageLoader)
    private val networkObserver: NetworkObserver
    /**
     * Volatile so that a value written by a network callback on one thread is visible to readers
     * on other threads.
     */
    @Volatile
    var networkAvailable: Boolean
        private set
    private val unregistered = AtomicBoolean(false)

    init {
        networkObserver = when {
            isNetworkObserverEnabled -> {
                imageLoader.requireNotShutdown()
                NetworkObserver(context, this, null)
            }
            else -> NoOpNetworkObserver()
        }
        networkAvailable = networkObserver.isOnline()
    }


    override fun onNetworkChanged(connected: Boolean) {
        val imageLoader = imageLoaderRef.get()
        if (imageLoader != null) {
            imageLoader.requireNotShutdown()
            networkAvailable = connected
        } else {
            unregister()
        }
    }

    fun register() {
        context.registerComponentCallbacks(this)
    }


    fun unregister() {
        // getAndSet makes the teardown run once even if several callbacks find the loader gone at
        // the same time.
        if (unregistered.getAndSet(true)) return

        context.unregisterComponentCallbacks(this)
        networkObserver.shutdown()
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        if (imageLoaderRef.get() == null) unregister()
    }

    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {
        // Equivalent to ComponentCallbacks2.TRIM_MEMORY_COMPLETE.
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)

    }

    override fun onTrimMemory(level: Int) {
        imageLoaderRef
            .get()
            ?.apply {
                requireNotShutdown()
                trimMemory(level)
            }
            ?: unregister()
    }

    companion object MemoryTrimCallbacksCompanion
}
