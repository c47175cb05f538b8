package cache

/**
 * An expiry rule from outside the cache, judged on the cached data itself.
 */
fun interface CacheValidator<D> {
    fun isExpired(data: D): Boolean
}
