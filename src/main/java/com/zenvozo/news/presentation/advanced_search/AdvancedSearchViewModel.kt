/*
 * Keeps the state behind an advanced news search form: the filter options fetched through the use
 * case, the UI flags in AdvancedSearchState and the NewsRequest being built. Fetching starts as
 * soon as the view model is created, and the name-to-id lookups read whatever filter options have
 * arrived by then. The UI reads formState and formValues, while toggleMediaType and resetFilters
 * change the request and the flags; Factory lets ViewModelProvider construct it with the use case.
 */
package com.zenvozo.news.presentation.advanced_search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.news.model.NewsArticle
import app.news.model.NewsFilter
import app.news.model.NewsRequest
import advanced.search.ui.AdvancedSearchState
import news.domain.LoadNewsFormValuesUseCase

class AdvancedSearchViewModel(private val formValuesUseCase: LoadNewsFormValuesUseCase) :
    ErrorHandlingViewModel() {

    private val resultState: MutableStateFlow<PagingData<NewsArticle>> = MutableStateFlow(PagingData.empty())

    val formState: StateFlow<AdvancedSearchState>
        get() = searchFormState
    private val searchFormState: MutableStateFlow<AdvancedSearchState> = MutableStateFlow(AdvancedSearchState())

    /**
     * Exposed as a mutable flow, so callers can replace the whole request; resetFilters does this
     * with a fresh NewsRequest.
     */
    val searchForm: MutableStateFlow<NewsRequest> = MutableStateFlow(NewsRequest())
    val formValues: StateFlow<NewsFilter>
        get() = formValuesState
    private val formValuesState = MutableStateFlow(NewsFilter())

    /**
     * Maps a form label to its category id by exact name match, takes the first match and returns
     * 0 when none matches; for example "Mfg." is looked up as "Manufacturing".
     */
    fun getCategoryId(category: String): Int = formValuesState.value.categories.filter {
        // The form shows an abbreviation for the Manufacturing category
        it.name == when (category) {
            "Mfg." -> "Manufacturing"
            else -> category
        }
    }.run { if (isNotEmpty()) first().id else 0 }

    /**
     * Unlike categories, this matches by substring, so the label only has to appear inside a media
     * type's name; the first such entry wins and 0 means none matched.
     */
    private fun getMediaTypeId(mediaType: String): Int = formValuesState.value.mediaTypes.filter {
        it.name.contains(mediaType)
    }.run { if (isNotEmpty()) first().id else 0 }

    init {
        viewModelScope.launch {
            runCatching {
                getFormValues()
            }.onFailure {
                handleError(it)
            }
        }
    }

    private fun getFormValues() {
        viewModelScope.launch {
            runCatching {
                formValuesUseCase.execute().also {
                    // The fetched filter options replace the whole formValuesState value, which
                    // formValues exposes to the UI.
                    formValuesState.value = it!!.data
                }
            }.onFailure {
                handleError(it)
            }
        }
    }

    fun resetFilters() {
        searchFormState.value = AdvancedSearchState()
        searchForm.value = NewsRequest()
    }

    fun toggleMediaType(elementName: String, isSelected: Boolean) {
        val mediaType = getMediaTypeId(elementName)

        // Mutates the request's list in place without assigning a new value, so collectors of
        // searchForm are not notified of this change.
        searchForm.value.mediaTypes.let {
            if (isSelected) it.add(mediaType) else it.remove(mediaType)
        }

        searchFormState.run {
            // The combined option counts as selected only when text, video and the author dialog
            // are all off; for example, turning video on makes it false.
            value.isAllSelected.value =
                !value.isTextSelected.value
                        && !value.isAuthorDialogActive.value
                        && !value.isVideoSelected.value
        }
    }

    class Factory(
        private val formValuesUseCase: LoadNewsFormValuesUseCase
    ): ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AdvancedSearchViewModel(formValuesUseCase) as T
        }
    }
}
