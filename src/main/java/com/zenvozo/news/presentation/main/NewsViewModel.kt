/*
 * Feeds a paged news list, the categories for a filter form and an optional interstitial ad to
 * Compose UI. On creation, init starts the news and form-value loads and then requests the ad.
 * News pages come from the search use case, which is given the request state flow, and are pushed
 * into newsState, which is exposed read-only as news. Loaded form values are cached for
 * getCategoryId. Load errors go to handleError, while ad errors are only logged.
 */
package com.zenvozo.news.presentation.main

import ads2.LoadInterstitialAdAction
import ads2.TrackAdUrlAction
import ads.AdInfo
import ads.AdUnit
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import banner.BannerIdProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import news.domain.LoadNewsFormValuesUseCase
import news.domain.NewsSearchPagingFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.news.model.NewsCategory
import app.news.model.NewsArticle
import app.news.model.NewsFilter
import app.news.model.NewsRequest
import timber.log.Timber

class NewsViewModel(
    private val searchNewsUseCase: NewsSearchPagingFlow,
    private val formValuesUseCase: LoadNewsFormValuesUseCase,
    private val bannerIdProvider: BannerIdProvider,
    private val loadInterstitialAdAction: LoadInterstitialAdAction,
    private val sendImpressionAction: TrackAdUrlAction
) : ErrorHandlingViewModel() {
    private var newsState: MutableStateFlow<PagingData<NewsArticle>> = MutableStateFlow(PagingData.empty())
    val interstitialAd: MutableState<AdInfo?> = mutableStateOf(null)
    val interstitialReady: MutableState<Boolean> = mutableStateOf(false)

    val categoriesAvailable: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private var formValues: NewsFilter = NewsFilter()
    /**
     * Passed to the paging use case as a flow; in this class it keeps its default request.
     */
    private var searchState: MutableStateFlow<NewsRequest> = MutableStateFlow(NewsRequest())

    val news: Flow<PagingData<NewsArticle>>
        get() = newsState

    /**
     * Matches names exactly and returns the first match's id, or 0 when nothing matches; with
     * Sports id 7, "Sports" gives 7 but "sports" gives 0.
     */
    fun getCategoryId(category: String): Int {
        val filterResult: List<NewsCategory> = formValues.categories.filter { it.name == category }
        return if (filterResult.isNotEmpty()) filterResult.first().id else 0
    }

    fun loadFormValues() {
        viewModelScope.launch {
            try {
                // The !! throws when the use case returns null, and the catch below sends that to
                // handleError.
                formValues = formValuesUseCase.execute()!!.data
                // The flag only ever turns true here, so an empty reload leaves it as it was.
                if (formValues.categories.isNotEmpty()) categoriesAvailable.value =
                    true
            } catch (error: Throwable) {
                handleError(error)
            }
        }
    }

    fun loadNews() {
        viewModelScope.launch {
            try {
                searchNewsUseCase.newsPagingFlow(searchState)
                    .cachedIn(viewModelScope).collect {
                        newsState.value = it
                    }
            } catch (error: Throwable) {
                handleError(error)
            }
        }
    }

    /**
     * Runs on Dispatchers.Default; an ad is kept only when it has both images and beacons, and
     * only then is it exposed and its first beacon URL tracked.
     */
    private  fun loadInterstitialAd():Job=viewModelScope.launch(context = Dispatchers.Default) {
        try {
            val adUnit = bannerIdProvider.getBannerId(AdUnit.UNIT_4)
            val ad = loadInterstitialAdAction.execute(adUnit)
            // A null ad ends the job without touching the ad state.
            ad?:return@launch
            if ((ad.images.isNullOrEmpty()) || ad.beacons.isNullOrEmpty()) {
                return@launch
            }
            interstitialAd.value = ad
            interstitialReady.value = true
            ad.beacons?.firstOrNull()?.let {
                sendImpressionAction.track(it.url)
            }
        } catch (e: Throwable) {
            Timber.d(e)
        }
    }

    class NewsViewModelFactory(
        private val searchMembersUseCase: NewsSearchPagingFlow,
        private val formValuesUseCase: LoadNewsFormValuesUseCase,
        private val bannerIdProvider: BannerIdProvider,
        private val loadInterstitialAdAction: LoadInterstitialAdAction,
        private val sendImpressionAction: TrackAdUrlAction
    ) : ViewModelProvider.Factory {
        /**
         * modelClass is ignored, so any requested class gets a NewsViewModel through the unchecked
         * cast.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return NewsViewModel(
                searchMembersUseCase,
                formValuesUseCase,
                bannerIdProvider,
                loadInterstitialAdAction,
                sendImpressionAction
            ) as T
        }
    }

    init {
        viewModelScope.launch {
            runCatching {
                // Both calls launch their own coroutines and return at once, so awaitAll finishes
                // without waiting for any data and the ad request starts straight away.
                listOf(
                    async {
                        loadNews()
                    },
                    async {
                        loadFormValues()
                    }
                ).awaitAll()
                loadInterstitialAd()
            }.onFailure { error ->
                handleError(error)
            }
        }
    }
}
