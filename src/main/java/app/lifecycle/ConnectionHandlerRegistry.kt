package app.lifecycle

import app.core2.invokeWithTrace
import java.util.concurrent.ConcurrentHashMap

/**
 * The connection handlers the app registered, by identifier. A broadcast reaches each of them
 * while the registry is enabled.
 */
class ConnectionHandlerRegistry<T : Any>(@Volatile var isEnabled: Boolean = true) {
    private val handlers = ConcurrentHashMap<String, T>()

    /** Adds [handler] under [identifier]; an existing one is replaced only when [replace]. */
    fun add(identifier: String, handler: T, replace: Boolean = false) {
        if (replace) handlers[identifier] = handler else handlers.putIfAbsent(identifier, handler)
    }

    fun remove(identifier: String): T? = handlers.remove(identifier)

    fun find(identifier: String): T? = handlers[identifier]

    fun clear() = handlers.clear()

    /** Runs [block] on every handler (through the engine's callback thread) while enabled. */
    fun broadcast(block: T.() -> Unit) {
        if (!isEnabled) return
        handlers.values.toList().forEach { handler -> handler.invokeWithTrace { it.block() } }
    }
}
