package broadcaster

/**
 * Something listeners of type [T] can subscribe to.
 */
interface Broadcaster<T> {
    /** Adds [listener]; adding the same listener twice keeps one. */
    fun subscribe(listener: T)

    /** Removes [listener]; true when it was subscribed. */
    fun unsubscribe(listener: T): Boolean
}
