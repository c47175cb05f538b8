/*
 * Keeps the search request in a StateFlow that is handed to NewsSearchPagingFlow, and copies every
 * PagingData the flow emits into resultsState, which the screen collects. The init block starts
 * the first load as soon as the view model is built. resetResults cancels the running load and
 * shows an empty list. loadResults sets the request back to page one and starts a new collection.
 * Any error other than cancellation goes to handleError.
 */
package com.zenvozo.news.presentation.search_results

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.news.model.NewsArticle
import app.news.model.NewsRequest
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import news.domain.NewsSearchPagingFlow

/**
 * The articles found for one news search request (a category, or the advanced search's form), a
 * page at a time; the request's order can be flipped and the search run again.
 */
class SearchResultsViewModel(
    private val searchNewsUseCase: NewsSearchPagingFlow,
    request: NewsRequest
) : ErrorHandlingViewModel() {
    /**
     * Starts empty, so collectors see a blank list until the first page arrives.
     */
    private val resultsState: MutableStateFlow<PagingData<NewsArticle>> = MutableStateFlow(PagingData.empty())
    private val requestState: MutableStateFlow<NewsRequest> = MutableStateFlow(request)
    private var loadJob: Job? = null

    fun searchResults(): Flow<PagingData<NewsArticle>> = resultsState

    /**
     * Hands out the mutable flow itself, so callers can change the request before calling
     * loadResults again.
     */
    fun searchRequest(): MutableStateFlow<NewsRequest> = requestState

    fun resetResults() {
        // Cancelling first stops the old collection from writing a stale page over the empty list.
        loadJob?.cancel()
        resultsState.value = PagingData.empty()
    }

    /**
     * The page number is set on the current request object in place, so this change alone makes
     * the StateFlow emit nothing.
     */
    fun loadResults() {
        // A new search starts from the first page.
        requestState.value.pageNumber = 1
        loadJob = viewModelScope.launch {
            try {
                searchNewsUseCase.newsPagingFlow(requestState)
                    .cachedIn(viewModelScope).collect {
                        resultsState.value = it
                    }
            } catch (cancelled: CancellationException) {
                // Rethrown so that a cancel from resetResults or from the scope ending stops the
                // coroutine rather than being reported as an error.
                throw cancelled
            } catch (error: Throwable) {
                handleError(error)
            }
        }
    }

    init {
        // Kotlin runs initializers in order, so this init comes after resultsState, requestState
        // and loadJob are set.
        loadResults()
    }

    class Factory(
        private val searchNewsUseCase: NewsSearchPagingFlow,
        private val request: NewsRequest
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SearchResultsViewModel(searchNewsUseCase, request) as T
        }
    }
}
