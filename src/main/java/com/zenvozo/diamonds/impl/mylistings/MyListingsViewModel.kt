/*
 * Backs the paged my-listings list. It keeps a DiamondSearch in searchState, preset to page size
 * 20 and type "MyListing", and gives that state and a count flow to a pager factory whose paging
 * data becomes diamonds. setDiamondSearch swaps the search, and updateMyListings clears upload
 * history and sends refreshEvents for the UI. Both reset the start offset. Failures are turned
 * into the base class's error states.
 */
package com.zenvozo.diamonds.impl.mylistings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import app.api2.NoConnectionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.diamonds.repository.UploadHistoryApi
import app.diamonds.search.SearchProvider
import app.diamonds.search2.RegularDiamondSearchPagerFactory

class MyListingsViewModel(
	private val loadMyListingsWithPagingUseCase: RegularDiamondSearchPagerFactory,
	private val diamondsDataSource: UploadHistoryApi,
	diamondSearchProvider: SearchProvider
): ErrorHandlingViewModel() {

	private val mutableRefresh = MutableSharedFlow<Unit>()
	val refreshEvents: SharedFlow<Unit> = mutableRefresh

	/**
	 * Replaced by loadMyListings. The diamonds getter returns whatever flow this field holds at
	 * the moment it is accessed.
	 */
	private var diamondsState: StateFlow<PagingData<Diamond>> = MutableStateFlow(PagingData.empty())
	val diamonds: Flow<PagingData<Diamond>>
		get() = diamondsState

	/**
	 * Handed to the pager factory as its count sink. With no replay, counts emitted while nobody
	 * collects are dropped.
	 */
	private val mutableDiamondCount = MutableSharedFlow<Int>()
	val diamondCount: SharedFlow<Int> = mutableDiamondCount

	/**
	 * size, searchType and start are changed in place on the held object, and such changes do not
	 * make this StateFlow emit.
	 */
	val searchState = MutableStateFlow(diamondSearchProvider.myListingSearch())

	init {
		// Set before loadMyListings so the pager's first search uses them.
		searchState.value.size = 20
		searchState.value.searchType = "MyListing"
		loadMyListings()
	}

	fun setDiamondSearch(diamondSearch: DiamondSearch) {
		// The size and type preset in init are not reapplied; the given search supplies its own.
		// The start is then reset on this new object.
		searchState.value = diamondSearch
		resetStart()
	}

	private fun loadMyListings() = viewModelScope.launch {
		runCatching {
			// cachedIn keeps loaded pages across re-collection for the ViewModel's life. stateIn
			// with Eagerly starts collecting at once, with empty data until the first page
			// arrives.
			diamondsState = loadMyListingsWithPagingUseCase
				.createPager(searchState, mutableDiamondCount)
				.cachedIn(viewModelScope)
				.stateIn(
					this@launch,
					SharingStarted.Eagerly,
					PagingData.empty()
				)
		}.onFailure {
			showUnknownError()
		}
	}

	fun updateMyListings() = viewModelScope.launch {
		runCatching {
			// Runs first. If it throws, the start is not reset and no refresh event is sent.
			diamondsDataSource.clearHistory()
			resetStart()
			// With no current collector this event is dropped, since the shared flow has no
			// replay.
			mutableRefresh.emit(Unit)
		}.onFailure {
			// A missing connection sets networkError; any other failure shows its localized
			// message, which may be null.
			when (it) {
				is NoConnectionException -> networkError.value = true
				else -> messageText.value = it?.localizedMessage
			}
		}
	}

	fun resetStart() {
		searchState.value.start = 0
	}

	internal class MyListingsViewModelFactory(
		private val loadMyListingsWithPagingUseCase: RegularDiamondSearchPagerFactory,
		private val diamondsDataSource: UploadHistoryApi,
		private val diamondSearchProvider: SearchProvider
	): ViewModelProvider.NewInstanceFactory() {

		/**
		 * Same unchecked cast as the filter factory: modelClass is ignored.
		 */
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			return MyListingsViewModel(
				loadMyListingsWithPagingUseCase,
				diamondsDataSource,
				diamondSearchProvider
			) as T
		}
	}
}
