/*
 * Shows the latest searches. onResume loads a short list of saved searches into the view, and
 * handleRequest runs one chosen search and hands back its result. Both calls subscribe on the io
 * scheduler and deliver on the main thread. Their subscriptions share one CompositeDisposable,
 * which onPause clears so that nothing reaches the view while the screen is paused.
 */
package app.ui.contract

import app.diamonds.format.parseErrorBody
import app.diamonds.repository.ExtendedDiamondsApi
import app.diamonds.search2.SearchDiamondsUseCase2
import com.zenvozo.diamonds.api.data.models.Pagination
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import retrofit2.HttpException
import timber.log.Timber

class LastSearchesPresenter(private val lastSearchesView: DiamondListView, private val diamondsRepository: ExtendedDiamondsApi, private val initLoadingDiamondsForCacheUseCase: SearchDiamondsUseCase2) : ScreenLifecycleListener {
    /**
     * Cleared rather than disposed on pause, so the same container accepts new subscriptions on
     * the next onResume.
     */
    private val disposables = CompositeDisposable()

    override fun handleRequest(diamondSearch: DiamondSearch) {
        val single = initLoadingDiamondsForCacheUseCase.fetch(diamondSearch).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // Errors go through handleError first and are then logged at debug level. On success, the
        // search is passed back together with its result.
        disposables.add(single.subscribe({ aggregatedDiamondResponse ->
            lastSearchesView.showRequestResult(diamondSearch, aggregatedDiamondResponse)
        }) { throwable: Throwable? ->
            handleError(throwable)
            Timber.d(throwable)
        })
    }

    fun handleError(e: Throwable?) {
        var httpException: HttpException? = null
        // Only an HttpException carries a status code and an error body; any other throwable
        // leaves this null.
        httpException = if (e is HttpException) {
            e
        } else {
            null
        }
        // A 429 response names in its body whether the request was throttled or the quota is used up
        if (httpException != null && httpException.code() == 429) {
            // Only the body's type field is read. A 429 whose type is neither of the two values
            // below changes nothing in the view.
            val errorBody = parseErrorBody(httpException)
            val errorCode = errorBody["type"]
            if (errorCode == "THROTTLED") {
                lastSearchesView.hideLoading()
            } else if (errorCode == "QUOTA_EXCEEDED") {
                // The view's showEmptyState tells the member of the account's search limit.
                lastSearchesView.showEmptyState()
            }
        } else {
            lastSearchesView.showLoading()
        }
    }

    override fun onPause() {
        disposables.clear()
    }

    override fun onResume() {
        // Fetches the saved searches with Pagination(1, 5) every time the screen resumes, so the
        // list is reloaded after each pause.
        val single = diamondsRepository.getSavedSearches(Pagination(1, 5)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        disposables.add(single.subscribe({ diamondSearches: List<DiamondSearch> ->
            if (diamondSearches.isEmpty()) {
                // A failed load falls back to the same empty section as an empty list (the view's
                // showError; its showEmptyState is the search-limit message).
                lastSearchesView.showError()
            } else {
                lastSearchesView.showRequests(diamondSearches)
            }
        }) { throwable: Throwable? ->
            lastSearchesView.showError()
        })
    }
}
