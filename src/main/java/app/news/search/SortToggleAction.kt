package app.news.search

import com.zenvozo.news.presentation.search_results.SearchResultsViewModel

// Flips the sort order of the current request and reloads the results.
class SortToggleAction(private val viewModel: SearchResultsViewModel) : (() -> Unit) {
    override fun invoke() {
        val req = viewModel.searchRequest().value
        // Mutates the current request in place rather than emitting a new one, then clears and
        // reloads so results follow the new order.
        req.orderDesc = !req.orderDesc
        viewModel.resetResults()
        viewModel.loadResults()
    }
}
