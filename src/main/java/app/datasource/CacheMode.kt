/*
 * Enumerates four caching choices: none, database, memory, or both.
 */
package app.datasource

enum class CacheMode {
    NONE,
    DB_ONLY,
    MEMORY_ONLY,
    DB_AND_MEMORY;
}
