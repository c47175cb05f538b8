package com.zenvozo.diamonds.impl.search.saved.dialog

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.data.models.NameItem
import app.diamonds.repository.DiamondsApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * ViewModel for loading the names of saved search configurations in Diamonds, filtered by name
 */
class LoadSavedSearchesViewModel(private val diamondsDataSource: DiamondsApi) : ErrorHandlingViewModel() {

    private val mutableNames: MutableStateFlow<List<NameItem>> =
        MutableStateFlow(emptyList())

    /**
     * List of names
     */
    val names: StateFlow<List<NameItem>> = mutableNames

    val searchName = mutableStateOf<String?>(null)

    // Started once the fields above are set: the load reads searchName and mutableNames on an IO
    // thread, which could otherwise run before the constructor has assigned them.
    init {
        loadSavedSearchesNameList()
    }

    private fun loadSavedSearchesNameList() {
        // Launched in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                // A null search name is sent as an empty query, so the request always carries a
                // string.
                mutableNames.emit(diamondsDataSource.searchSuggestions(searchName.value ?: "").data.namesList)
            }.onFailure {
                Timber.d(it)
                // postValue is used because this runs on an IO thread, not the main thread.
                messageText.postValue(it.message)
            }
        }
    }

    /**
     * A factory is needed because the constructor takes a data source argument.
     */
    class Factory(private val diamondsDataSource: DiamondsApi) : ViewModelProvider.NewInstanceFactory() {

        /**
         * The cast is unchecked: this returns LoadSavedSearchesViewModel whatever modelClass is
         * asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LoadSavedSearchesViewModel(diamondsDataSource) as T
    }
}
