package app.cache2

/**
 * LocalCacheConfig is used to set limits on cache data and be specific about how they should be cleared.
 */
data class LocalCacheConfig(
    /**
     * Optional configuration regarding SQLCipher. If null, at-rest encryption will not be added to local cache.
     */
    var sqlCipherConfig: SqlCipherConfig? = null,
    /**
     * Maximum allocated size. Exceeding value will trigger a cache clear.
     */
    var maxSize: Long = 256,
    /**
     * Used to determine how local cache should be cleaned.
     * @see ClearOrder
     */
    var clearOrder: ClearOrder = ClearOrder.MESSAGE_COLLECTION_ACCESSED_AT,
    /**
     * Used to sort cached channels for clearCache(). Used only if clearOrder is CUSTOM.
     */
    var customClearOrderComparator: Comparator<CachedBaseChannelInfo>? = null,
) {
    /**
     * Applies the [sanitize] rules to this config in place, so the cache is opened with a valid
     * size and clear order.
     */
    fun initialize() {
        val sanitized = sanitize()
        maxSize = sanitized.maxSize
        clearOrder = sanitized.clearOrder
        customClearOrderComparator = sanitized.customClearOrderComparator
    }

    /** @suppress */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match keeps equals symmetric, since LocalCacheConfig is open to subclassing
        // only through javaClass checks.
        if (javaClass != other?.javaClass) return false

        other as LocalCacheConfig

        // The comparator is left out of equality.
        if (sqlCipherConfig != other.sqlCipherConfig) return false
        // The comparator is excluded here and in hashCode, so two configs differing only by
        // comparator compare equal.
        if (maxSize != other.maxSize) return false
        return clearOrder == other.clearOrder
    }

    /** @suppress */
    override fun hashCode(): Int {
        // A null sqlCipherConfig hashes as 0; the 31 multiplier mirrors equals, which compares
        // these same three fields.
        var result = sqlCipherConfig?.hashCode() ?: 0
        result = 31 * result + maxSize.hashCode()
        result = 31 * result + clearOrder.hashCode()
        return result
    }

    /** @suppress */
    override fun toString(): String {
        return "LocalCacheConfig(sqlCipherConfig=$sqlCipherConfig, maxSize=$maxSize, clearOrder=$clearOrder, customClearOrderComparator=$customClearOrderComparator)"
    }
}
