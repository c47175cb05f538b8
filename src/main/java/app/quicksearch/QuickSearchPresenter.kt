/*
 * Runs recent-query loads and searches on the IO scheduler and delivers their results to the view
 * on the main thread. Every subscription is added to one CompositeDisposable. A search shows
 * results or no results depending on the Boolean it emits. Failures go through handleError, which
 * maps HTTP 429 bodies to the throttled or quota callbacks.
 */
package app.quicksearch

import app.diamonds.format.parseErrorBody
import app.search.QuickSearchHistoryStore
import app.search.SearchDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import timber.log.Timber

class QuickSearchPresenter(
    private val view: QuickSearchView,
    private val quickSearchAction: SearchDispatcher,
    private val loadSaveLastQuickSearchRequestsAction: QuickSearchHistoryStore,
) : QuickSearchPresenting {

    private val disposables = CompositeDisposable()

    /**
     * If history cannot be read, the generic error toast is shown rather than an empty list.
     */
    override fun loadLastQueries(searchMode: SearchMode) {
        val lastQueries = loadSaveLastQuickSearchRequestsAction.fetch(searchMode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(lastQueries.subscribe({ view.showLastQueries(it) }, {
            view.showUnknownError()
            Timber.d(it)
        }))
    }

    override fun performSearch(searchMode: SearchMode, searchQuery: String) {
        val quickSearch = quickSearchAction.fetch(searchMode to searchQuery)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(quickSearch.subscribe({ areResultsExist ->
            if (areResultsExist) {
                view.showSearchResults(searchMode, searchQuery)
            } else {
                view.showNoResults()
            }
        }, {
            handleError(it)
            Timber.d(it)
        }))
    }

    /**
     * Only an HttpException with code 429 is inspected, and the "type" entry of its parsed body
     * picks the throttled or quota-exceeded callback. For example, a 500 response or a network
     * exception falls through to showUnknownError.
     */
    private fun handleError(e: Throwable) {
        val httpException = e as? HttpException
        val code = httpException?.code()

        if (httpException != null && code == 429) {
            parseErrorBody(httpException).let {
                when (it["type"] as String?) {
                    "THROTTLED" -> {
                        view.showThrottledError()
                    }
                    "QUOTA_EXCEEDED" -> {
                        view.showQuotaExceededError()
                    }
                    else -> {
                        return
                    }
                }
                return
            }
        }
        view.showUnknownError()
    }

}
