package app.cache2

/**
* Clear order
*/
enum class ClearOrder {
    /** Use custom comparator for removing cache */
    CUSTOM,
    /** Sort by message_collection_accessed_at */
    MESSAGE_COLLECTION_ACCESSED_AT,
}
