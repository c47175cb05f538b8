/*
 * Keeps an editable copy of a saved diamond search next to its starting version, so the user can
 * remove single filters, restore them one at a time or all at once, and exposes the result as
 * Compose state. Each method that changes the search follows the same sequence: it builds a new
 * DiamondSearch, stores it in modifiedDiamondSearch, rebuilds the displayed filter list from a
 * search's filter plus the removed keys, and then calls updateButtonStates. The nested factory
 * passes the clearer, copier and starting search to the constructor, and the init block loads that
 * search through setDiamondSearch.
 */
package com.zenvozo.diamonds.impl.search.regular.parameters

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import search.filters.DiamondSearchFilter
import search.filters.SearchFilterType
import app.search.filter.FilterBuilder.buildSearchFilters
import app.search.filter.SearchFilterClearer
import app.search.filter.SearchFilterCopier

class SavedSearchDetailsViewModel(
    private val removeDiamondSearchFilterAction: SearchFilterClearer,
    private val undoRemovedDiamondSearchFilterAction: SearchFilterCopier,
    diamondSearch: DiamondSearch
) : ErrorHandlingViewModel() {

    /**
     * The container is never reassigned. Compose observes each MutableState field inside it
     * separately, not the container itself.
     */
    private val state = mutableStateOf(SavedSearchDetailsState())

    fun getState() = state.value

    /**
     * This block must come after the state initializer, because Kotlin runs property initializers
     * and init blocks in declaration order and setDiamondSearch reads state.
     */
    init {
        setDiamondSearch(diamondSearch)
    }

    /**
     * removedDiamondSearchFilters is a plain list, not snapshot state. Its changes reach the UI
     * only through the rebuilt diamondSearchFilters and the button flags.
     */
    data class SavedSearchDetailsState(
        val originalDiamondSearch: MutableState<DiamondSearch> = mutableStateOf(DiamondSearch()),
        val modifiedDiamondSearch: MutableState<DiamondSearch> = mutableStateOf(DiamondSearch()),
        val diamondSearchFilters: MutableState<List<DiamondSearchFilter>> = mutableStateOf(emptyList()),
        var removedDiamondSearchFilters: MutableList<SearchFilterType> = mutableListOf(),
        val isApplyButtonEnabled: MutableState<Boolean> = mutableStateOf(true),
        val isUndoAllButtonEnabled: MutableState<Boolean> = mutableStateOf(false)
    )

    fun setDiamondSearch(diamondSearch: DiamondSearch) {
        /**
         * Loading a search discards earlier removals. Both searches are built from the same
         * argument.
         */
        getState().originalDiamondSearch.value = DiamondSearch(diamondSearch)
        getState().modifiedDiamondSearch.value = DiamondSearch(diamondSearch)
        getState().removedDiamondSearchFilters = mutableListOf()

        /**
         * For matched-pairs searches, any category whose subcategories include
         * SHOW_ONLY_MATCHED_PAIRS is copied with isFixedParameter off, and other categories pass
         * through unchanged. For example, with [Shape, ShowOnly(matched pairs)], only ShowOnly is
         * copied.
         */
        if (diamondSearch.filter.showOnly.isMatchedPairs) {
            getState().diamondSearchFilters.value = diamondSearch.filter.buildSearchFilters(
                getState().removedDiamondSearchFilters
            ).map {
                // The inner it shadows the category and refers to a subcategory. A non-null
                // firstOrNull means at least one subcategory matches.
                return@map if (it.subcategories.firstOrNull {
                        it.filter == SearchFilterType.SHOW_ONLY_MATCHED_PAIRS
                    } != null) {
                    it.copy(isFixedParameter = false)
                } else {
                    it
                }
            }
        } else {
            getState().diamondSearchFilters.value =
                diamondSearch.filter.buildSearchFilters(
                    getState().removedDiamondSearchFilters
                )
        }

        updateButtonStates()
    }

    fun removeSavedSearchFilter(savedSearchFilterKey: SearchFilterType) {
        val current = getState().modifiedDiamondSearch.value
        val modified = DiamondSearch(current)
        // The clearer receives the current filter rather than the original, so earlier removals
        // stay applied.
        modified.filter = removeDiamondSearchFilterAction.clearFilter(
            current.filter,
            savedSearchFilterKey
        )
        getState().modifiedDiamondSearch.value = modified

        // A key removed twice is stored twice, and undoRemovedFilter takes out one occurrence per
        // call.
        getState().removedDiamondSearchFilters.add(savedSearchFilterKey)

        // The condition reads the modified search, so removing the matched-pairs filter itself
        // drops the adjustment. The list is built from the original filter together with the
        // removed keys.
        if (modified.filter.showOnly.isMatchedPairs) {
            getState().diamondSearchFilters.value = getState().originalDiamondSearch.value.filter.buildSearchFilters(
                getState().removedDiamondSearchFilters
            ).map {
                return@map if (it.subcategories.firstOrNull {
                        it.filter == SearchFilterType.SHOW_ONLY_MATCHED_PAIRS
                    } != null) {
                    it.copy(isFixedParameter = false)
                } else {
                    it
                }
            }
        } else {
            getState().diamondSearchFilters.value = getState().originalDiamondSearch.value.filter.buildSearchFilters(
                getState().removedDiamondSearchFilters
            )
        }

        updateButtonStates()
    }

    fun undoAllFilters() {
        val original = getState().originalDiamondSearch.value
        val modified = DiamondSearch(original)
        // The list is replaced, not cleared, because setDiamondSearch and removeSavedSearchFilter
        // work on whatever list the field currently holds.
        getState().removedDiamondSearchFilters = mutableListOf()
        getState().modifiedDiamondSearch.value = modified

        if (modified.filter.showOnly.isMatchedPairs) {
            getState().diamondSearchFilters.value = modified.filter.buildSearchFilters(
                getState().removedDiamondSearchFilters
            ).map {
                return@map if (it.subcategories.firstOrNull {
                        it.filter == SearchFilterType.SHOW_ONLY_MATCHED_PAIRS
                    } != null) {
                    it.copy(isFixedParameter = false)
                } else {
                    it
                }
            }
        } else {
            getState().diamondSearchFilters.value = modified.filter.buildSearchFilters(
                getState().removedDiamondSearchFilters
            )
        }

        updateButtonStates()
    }

    fun undoRemovedFilter(savedSearchFilterKey: SearchFilterType) {
        // Removes the first matching occurrence and does nothing if the key is absent.
        getState().removedDiamondSearchFilters.remove(savedSearchFilterKey)

        val original = getState().originalDiamondSearch.value
        val current = getState().modifiedDiamondSearch.value
        val modified = DiamondSearch(current)
        // The copier receives the original filter, the current filter and the key, and its result
        // replaces the modified filter.
        modified.filter = undoRemovedDiamondSearchFilterAction.copyFilter(
            original.filter,
            current.filter,
            savedSearchFilterKey
        )
        getState().modifiedDiamondSearch.value = modified

        // The same matched-pairs rule applies, judged on the restored search but built from the
        // original filter.
        if (modified.filter.showOnly.isMatchedPairs) {
            getState().diamondSearchFilters.value = original.filter.buildSearchFilters(
                getState().removedDiamondSearchFilters
            ).map {
                return@map if (it.subcategories.firstOrNull {
                        it.filter == SearchFilterType.SHOW_ONLY_MATCHED_PAIRS
                    } != null) {
                    it.copy(isFixedParameter = false)
                } else {
                    it
                }
            }
        } else {
            getState().diamondSearchFilters.value =
                original.filter.buildSearchFilters(
                    getState().removedDiamondSearchFilters
                )
        }

        updateButtonStates()
    }

    fun updateButtonStates() {
        // Whether the search counts as changed depends on how DiamondSearch defines equality.
        val isFilterChanged = getState().originalDiamondSearch.value != getState().modifiedDiamondSearch.value
        getState().isUndoAllButtonEnabled.value = isFilterChanged
        getState().isApplyButtonEnabled.value = isFilterChanged
        // Nothing to apply once every listed filter has been removed
        if (getState().diamondSearchFilters.value.size == getState().removedDiamondSearchFilters.size) {
            // For example, with three listed filters and three removed keys, Apply is disabled
            // even though the search differs, while Undo All stays enabled.
            getState().isApplyButtonEnabled.value = false
        }
    }

    class SavedSearchDetailsViewModelFactory(
        private val removeSavedSearchFilterAction: SearchFilterClearer,
        private val undoRemovedSavedSearchFilterAction: SearchFilterCopier,
        private val diamondSearch: DiamondSearch
    ) : ViewModelProvider.NewInstanceFactory() {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SavedSearchDetailsViewModel(
                removeSavedSearchFilterAction,
                undoRemovedSavedSearchFilterAction,
                diamondSearch
            ) as T
        }
    }
}
