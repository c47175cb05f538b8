/*
 * Loads the available sort fields and the saved selection for one sort order type, and stores and
 * publishes a new selection. load runs from init. It zips the field list from
 * loadSortByValuesAction with the items SavedSearchStore holds under sortByType.sortName(), runs
 * on the io scheduler and posts the pair to values, toggling loadingState around the work.
 * applySelection writes a selection back under the same name. It then maps the selection to
 * strings through sortByMapper and emits them on formValues as an Event. The nested factory passes
 * the four dependencies into a new instance.
 */
package com.zenvozo.diamonds.impl.sortby

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.data.models.SortOption
import app.core.startup.SingleTask
import app.core.startup.ValueMapper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import logging.AppLogger
import savedsearch.SavedSearchStore
import app.diamonds.search2.SortOrderType
import app.ui.Event
import app.ui.setEvent

class SortByViewModel(
    private val loadSortByValuesAction: SingleTask<List<String>>,
    private val sortByMapper: ValueMapper<List<String>, List<SortOption>>,
    private val diamondsLocalDataSource: SavedSearchStore,
    private val sortByType: SortOrderType
) : ErrorHandlingViewModel() {

    /**
     * Pairs the stored selection with the full list of field names; the dialog needs both to build
     * its adapter.
     */
    class SortByValues(val selected: List<SortOption>, val allFields: List<String>)

    private val mutableValues = MutableLiveData<SortByValues>()
    val values: LiveData<SortByValues> = mutableValues

    private val mutableFormValues = MutableLiveData<Event<List<String>>>()
    val formValues: LiveData<Event<List<String>>> = mutableFormValues

    init {
        load()
    }

    fun load() {
        loadingState.value = true
        // Both sources must succeed: if either one fails, zip fails, values keeps its old content
        // and the error goes to handleError.
        disposables.add(
            Single.zip(
                loadSortByValuesAction.execute(),
                Single.fromCallable { diamondsLocalDataSource.getItems(sortByType.sortName()) },
                BiFunction { allFields: List<String>, selected: List<SortOption> ->
                    SortByValues(selected, allFields)
                }
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingState.value = false
                    mutableValues.value = it
                }, {
                    // loadingState is cleared on the error path as well as on success, so the
                    // loader never stays visible after the work ends.
                    loadingState.value = false
                    handleError(it)
                    AppLogger.d(it)
                })
        )
    }

    fun applySelection(selected: List<SortOption>) {
        // Unlike the read in load, this write runs on the calling thread, which is the main thread
        // when it comes from the dialog's Save button.
        diamondsLocalDataSource.saveItems(selected, sortByType.sortName())
        mutableFormValues.setEvent(sortByMapper.map(selected))
        triggerDialogOne()
    }

    class SortByViewModelFactory(
        private val loadSortByFormValuesAction: SingleTask<List<String>>,
        private val sortByMapper: ValueMapper<List<String>, List<SortOption>>,
        private val diamondsLocalDataSource: SavedSearchStore,
        private val sortByType: SortOrderType
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always returns a SortByViewModel, so the unchecked cast holds
         * only when that class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return SortByViewModel(
                loadSortByFormValuesAction, sortByMapper, diamondsLocalDataSource, sortByType
            ) as T
        }
    }
}
