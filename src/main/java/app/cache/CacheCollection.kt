/*
 * Holds the shared state of one cached collection: its keys, its URL, the command handler, the
 * lock object and the lifecycle. dispose tears it down in a fixed order. It first marks the
 * collection DISPOSED under the lock. It then unsubscribes the listener through unregisterCallback
 * and calls getHandler with true for the message and meta keys. Last, it removes the collection
 * from the handler. Every lateinit field must be assigned before dispose or unregister runs, or
 * reading it throws.
 */
package app.cache

import app.event.EventBroadcaster
import app.listener.CollectionEventListener
import app.sync.ChannelCommandHandler
import logging.Logger

internal abstract class CacheCollection {

    lateinit var cacheKey: String
    lateinit var cacheUrl: String
    lateinit var messageCacheKey: String
    lateinit var metaCacheKey: String

    lateinit var cacheManager: ChannelCommandHandler
    lateinit var lock: Any

    var lifecycle: CollectionLifecycle? = null

    lateinit var unregisterCallback: ((EventBroadcaster) -> Unit) -> Unit

    /**
     * The lazy holds one no-op listener instance, so each read of eventListener returns the same
     * object that was subscribed.
     */
    private val lazyLifecycle: Lazy<CollectionEventListener> = lazy { object : CollectionEventListener {} }

    open fun dispose(kill: Boolean) {
        setLifecycle(CollectionLifecycle.DISPOSED)
        unregister()
        cacheManager.removeCollection(this)

    }

    private val eventListener: CollectionEventListener
        get() = lazyLifecycle.let { it.value }

    internal fun setLifecycle(lifecycle: CollectionLifecycle) {
        // Writes go through the shared lock, so they are serialized with any other code that
        // synchronizes on the same object.
        synchronized(lock) {
            Logger.dev("set lifeCycle: $lifecycle")

            this.lifecycle = lifecycle
        }
    }

    protected open fun unregister() {
        Logger.dev("unregister")

        unregisterCallback {
            it.unsubscribe(eventListener)
        }

        cacheManager.getHandler(true, messageCacheKey)
        cacheManager.getHandler(true, metaCacheKey)
    }

}
