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

    /** The payload filter as the API's query parameters: which parts each message comes with. */
    @JvmStatic
    fun putPayloadFilter(source: MutableMap<String, String>, filter: app.message2.MessagePayloadFilter) {
        source["with_sorted_meta_array"] = filter.includeMetaArray.toString()
        source["include_reactions"] = filter.includeReactions.toString()
        source["include_thread_info"] = filter.includeThreadInfo.toString()
        source["include_parent_message_info"] = filter.includeParentMessageInfo.toString()
    }
}
