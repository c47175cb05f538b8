package com.zenvozo.price.impl.save_filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.y0_2
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import price.cache.PriceSource
import r0.e3_2
import r0.j1_2

class SaveFilterViewModel(
    private val priceRepository: PriceSource,
) : ErrorHandlingViewModel() {

    /**
     * The whole state is created once per view model, and callers read its fields directly through
     * getFilterState.
     */
    private val filterState = e3_2.j(SaveFilterState())

    fun getFilterState() = filterState.value

    fun saveFilter(filterName: String) {
        // Saving under a new name: drop the ids of the loaded filter
        if (!getFilterState().isOverwriteLoadedFilter.value) {
            // Both ids are cleared so the save request is sent without them and creates a separate
            // filter. When overwriting, they are kept so the loaded filter is replaced.
            getFilterState().activeFilter.value?.additionalFilter?.tradeScreen?.savedId = null
            getFilterState().activeFilter.value?.filter?.selectionID  = null
        }

        // The name is written into the shared search object itself, so it persists after the save
        // even if the request fails.
        getFilterState().activeFilter.value?.filter?.selectionName = filterName

        disposables.add(
            priceRepository.fetchReport(getFilterState().activeFilter.value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { l40.a_2.a.d(it) })
        )
    }

    data class SaveFilterState(
        val activeFilter: j1_2<DiamondSearch?> = e3_2.j(null),
        val isOverwriteLoadedFilter: j1_2<Boolean> = e3_2.j(false),
        val showConfirmDialog: j1_2<Boolean> = e3_2.j(false),
        val confirmSaveFilter: j1_2<Boolean> = e3_2.j(false),
        val isEnabledFilterName: j1_2<Boolean> = e3_2.j(true)
    )

    class SaveFilterViewModelFactory(
        private val priceRepository: PriceSource
    ) : y0_2.c_2() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The unchecked cast assumes this factory is only asked for SaveFilterViewModel.
            return SaveFilterViewModel(priceRepository) as T
        }
    }
}
