/*
 * Loads the auction list once on creation and exposes it through a StateFlow whose single
 * AuctionListState is never replaced. loadAuctions writes into that state's inner isLoading and
 * auctions holders, so observers must watch those holders rather than new state emissions. A
 * nested factory builds the view model with the load action for ViewModelProvider.
 */
package com.zenvozo.register.auctions.auctions_screen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import auctionlist.AuctionListState
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import register.domain.LoadAuctionsAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class AuctionsViewModel(
    private val loadAuctionsAction: LoadAuctionsAction,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ErrorHandlingViewModel() {

    private val _state = MutableStateFlow(AuctionListState())
    val state: StateFlow<AuctionListState> = _state

    init {
        loadAuctions()
    }

    fun loadAuctions() {
        // The load is tied to viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(dispatcher) {
            try {
                _state.value.isLoading.value = true
                val loadedAuctions = loadAuctionsAction.execute()
                _state.value.auctions.value = loadedAuctions
                _state.value.isLoading.value = false
            } catch (error: Throwable) {
                _state.value.isLoading.value = false
                handleError(error)
            }
        }
    }

    class ViewModelFactory(
        private val loadAuctionsAction: LoadAuctionsAction,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and every request gets an AuctionsViewModel, which the
            // unchecked cast takes for granted.
            return AuctionsViewModel(loadAuctionsAction) as T
        }
    }
}
