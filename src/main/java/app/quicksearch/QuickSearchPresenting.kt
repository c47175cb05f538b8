package app.quicksearch

/**
 * Commands the quick search popup sends to its presenter.
 */
interface QuickSearchPresenting {
    fun loadLastQueries(searchMode: SearchMode)
    fun performSearch(searchMode: SearchMode, searchQuery: String)
}
