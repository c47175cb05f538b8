package app.core2

/** Small helpers the engine's requests use to fill query and form maps. */
object MapUtils {

    @JvmStatic
    fun <K, V> putIfNotNull(source: MutableMap<K, V>, key: K, value: V?) {
        if (value != null) source[key] = value
    }

    @JvmStatic
    fun <K, V> putIfNonNull(source: MutableMap<K, V>, key: K, value: V?) = putIfNotNull(source, key, value)

    /** Puts [value] under [key] only when [condition] says so. */
    @JvmStatic
    fun <K, V> putIf(source: MutableMap<K, V>, key: K, value: V, condition: () -> Boolean) {
        if (condition()) source[key] = value
    }
}
