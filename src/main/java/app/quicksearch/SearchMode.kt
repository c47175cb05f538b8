package app.quicksearch

/**
 * The two search kinds: diamonds by lab report number, and jewelry.
 */
enum class SearchMode {
    DIAMONDS,
    JEWELRY,
}
