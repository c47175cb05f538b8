package app.quicksearch

/**
 * Callbacks the presenter uses to report history, search outcomes and errors.
 */
interface QuickSearchView {
    fun showQuotaExceededError()
    fun showNoResults()
    fun showLastQueries(queries: List<String>)
    fun showSearchResults(searchMode: SearchMode, searchQuery: String)
    fun showUnknownError()
    fun showThrottledError()
}
