/*
 * Loads release notes when the view model is created and exposes progress, data and error through
 * one WhatsNewState holder. The outer state is created once, and fetchWhatsNew writes into its
 * inner holders instead of replacing it. Loading is set before the load starts and cleared on
 * either result branch.
 */
package com.zenvozo.support.presentation

import app.data.filters.LoadReleaseNotesAction
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.release.ReleaseNotesResponse
import api.response.UiResult
import api.response.UiText

class WhatsNewViewModel(
    private val loadReleaseNotesAction: LoadReleaseNotesAction
) : ErrorHandlingViewModel() {

    var state: MutableState<WhatsNewState> = mutableStateOf(WhatsNewState())
        private set

    init {
        fetchWhatsNew()
    }

    fun fetchWhatsNew() {
        // Set synchronously before launching, so the screen shows loading from its first
        // composition.
        state.value.isLoading.value = true
        try {
            // The action runs on the IO dispatcher, so the state writes below happen off the main
            // thread.
            viewModelScope.launch(Dispatchers.IO) {
                val response = loadReleaseNotesAction.execute()
                when (response) {
                    is UiResult.WithData<ReleaseNotesResponse> -> {
                        state.value.isLoading.value = false
                        state.value.releaseNotes.value = response.data
                    }
                    is UiResult.WithText<ReleaseNotesResponse> -> {
                        state.value.isLoading.value = false
                        // On an error result, releaseNotes keeps its previous value, which is null
                        // on the first load.
                        state.value.error = response.uiText
                    }
                }
            }
        } catch (tr: Throwable) {
        }
    }

    /**
     * The defaults describe the state before any load: no notes, not loading, and no error.
     */
    data class WhatsNewState(
        val releaseNotes: MutableStateFlow<ReleaseNotesResponse?> = MutableStateFlow(null),
        val isLoading: MutableState<Boolean> = mutableStateOf(false),
        var error: UiText? = null
    )

    /**
     * Always returns a WhatsNewViewModel whatever modelClass is, so the unchecked cast is valid
     * only for that class.
     */
    class WhatsNewViewModelFactory(
        private val loadMobileBucketFileAction: LoadReleaseNotesAction
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return WhatsNewViewModel(
                loadMobileBucketFileAction
            ) as T
        }
    }
}
