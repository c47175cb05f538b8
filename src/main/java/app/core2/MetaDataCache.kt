package app.core2

/**
 * A channel's cached metadata with the server time of its last change; a write that carries an
 * older time than the cache's is stale and ignored.
 */
class MetaDataCache<K, V> {
    private val map = LinkedHashMap<K, V>()
    private var updatedAt = 0L

    @Synchronized
    fun getMap(): Map<K, V> = LinkedHashMap(map)

    @Synchronized
    fun getUpdatedAt(): Long = updatedAt

    /** Replaces the whole metadata with [values] as of [ts]. */
    @Synchronized
    fun set(values: Map<K, V>, ts: Long) {
        if (ts < updatedAt) return
        map.clear()
        map.putAll(values)
        updatedAt = ts
    }

    /** Adds or overwrites [values] as of [ts]. */
    @Synchronized
    fun putAll(values: Map<K, V>, ts: Long) {
        if (ts < updatedAt) return
        map.putAll(values)
        updatedAt = ts
    }

    /** Removes [keys] as of [ts]. */
    @Synchronized
    fun update(keys: Collection<K>, ts: Long) {
        if (ts < updatedAt) return
        keys.forEach { map.remove(it) }
        updatedAt = ts
    }

    @Synchronized
    override fun toString(): String = "MetaDataCache(map=$map, updatedAt=$updatedAt)"
}
