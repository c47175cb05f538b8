package app.core2

/**
 * All access is synchronized on this object; snapshot returns a copied list so callers never
 * iterate the live map.
 */
internal object TimestampRegistry {
    private val timestamps = mutableMapOf<String, Long>()

    @Synchronized
    fun record(key: String) {
        timestamps[key] = System.currentTimeMillis()
    }

    @Synchronized
    fun clear() {
        timestamps.clear()
    }

    @Synchronized
    fun snapshot(): List<Pair<String, Long>> = timestamps.toList()
}
