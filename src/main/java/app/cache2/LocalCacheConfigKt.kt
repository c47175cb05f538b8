package app.cache2

import kotlin.math.max
import logging.Logger

/**
 * Enforces a minimum size of 64 and falls back to the default clear order
 * when CUSTOM is chosen without a comparator.
 */
internal fun LocalCacheConfig.sanitize(): LocalCacheConfig {
    // A maxSize below 64 is raised to 64, for example 10 becomes 64, while 256 stays 256.
    val sanitizedSize = max(maxSize, 64L)
    // CUSTOM without a comparator has no ordering to apply, so the config falls back to
    // MESSAGE_COLLECTION_ACCESSED_AT.
    return if (clearOrder == ClearOrder.CUSTOM && customClearOrderComparator == null) {
        Logger.warn("LocalCacheConfig.clearOrder is set to 'custom', but the LocalCacheConfig.customClearOrderComparator was not set. SDK will use default clearOrder.")
        copy(
            maxSize = sanitizedSize,
            clearOrder = ClearOrder.MESSAGE_COLLECTION_ACCESSED_AT,
            customClearOrderComparator = null
        )
    } else {
        // Both branches return a copy, leaving the caller's mutable config unchanged.
        copy(maxSize = sanitizedSize)
    }
}
