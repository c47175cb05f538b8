package cache

/**
 * What a cache file holds: the data and the stamp its expiry is judged by.
 */
class CacheEntry<D, S>(
    val data: D,
    val stamp: S,
)
