package app.core2

/**
 * All access is synchronized on this object; snapshot returns a copied list so callers never
 * iterate the live map.
 */
internal object TimestampRegistry {
    private val timestamps = mutableMapOf<String, Long>()

    /** Callers written against the instance form reach the same registry. */
    val instance: TimestampRegistry get() = this

    @Synchronized
    fun record(key: String) {
        timestamps[key] = System.currentTimeMillis()
    }

    /** The same as [record]. */
    fun mark(key: String) = record(key)

    @Synchronized
    fun clear() {
        timestamps.clear()
    }

    @Synchronized
    fun snapshot(): List<Pair<String, Long>> = timestamps.toList()
}
