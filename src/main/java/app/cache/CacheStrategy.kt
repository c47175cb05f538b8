/*
 * Lists the cache strategies; only CACHE_AND_REPLACE_BY_API is defined.
 */
package app.cache

enum class CacheStrategy {
    CACHE_AND_REPLACE_BY_API
}
