package com.zenvozo.price.impl.save_filter

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import price.cache.PriceSource
import logging.Logger
import retrofit2.HttpException
import java.io.IOException

class SaveFilterViewModel(
    private val priceRepository: PriceSource,
) : ErrorHandlingViewModel() {

    /**
     * The whole state is created once per view model, and callers read its fields directly through
     * getFilterState.
     */
    private val filterState = mutableStateOf(SaveFilterState())

    fun getFilterState() = filterState.value

    fun saveFilter(filterName: String) {
        // Saving under a new name: drop the ids of the loaded filter
        if (!getFilterState().isOverwrite.value) {
            // Both ids are cleared so the save request is sent without them and creates a separate
            // filter. When overwriting, they are kept so the loaded filter is replaced.
            getFilterState().searchState.value?.additionalFilter?.tradeScreen?.savedId = null
            getFilterState().searchState.value?.filter?.selectionID  = null
        }

        // The name is written into the shared search object itself, so it persists after the save
        // even if the request fails.
        getFilterState().searchState.value?.filter?.selectionName = filterName

        disposables.add(
            priceRepository.fetchReport(getFilterState().searchState.value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, {
                    Logger.d(it)
                    // Only a request that failed takes the saved dialog away; the answer of a
                    // save that went through is not readable here (its data type is a bare
                    // Serializable), so its read error does not count.
                    if (it is HttpException || it is IOException) {
                        getFilterState().showSavedDialog.value = false
                    }
                })
        )
    }

    data class SaveFilterState(
        val searchState: MutableState<DiamondSearch?> = mutableStateOf(null),
        val isOverwrite: MutableState<Boolean> = mutableStateOf(false),
        val showSavedDialog: MutableState<Boolean> = mutableStateOf(false),
        val confirmSaveFilter: MutableState<Boolean> = mutableStateOf(false),
        val isNewFilter: MutableState<Boolean> = mutableStateOf(true)
    )

    class SaveFilterViewModelFactory(
        private val priceRepository: PriceSource
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The unchecked cast assumes this factory is only asked for SaveFilterViewModel.
            return SaveFilterViewModel(priceRepository) as T
        }
    }
}
