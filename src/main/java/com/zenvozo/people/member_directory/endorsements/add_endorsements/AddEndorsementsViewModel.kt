/*
 * Drives an add-endorsements screen: on creation it loads the endorsement options through the
 * loader, and sendEndorsement submits the chosen endorsements for an id through the feedback
 * service. Both coroutines run in viewModelScope and share one AddEndorsementsState object. Each
 * sets its loading flag on entry and clears it on every exit, writing results, errors or success
 * into that state's own members. Failures also go to the inherited handleError. The nested factory
 * builds the view model from both dependencies.
 */
package com.zenvozo.people.member_directory.endorsements.add_endorsements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.people.R
import endorsement.ui.AddEndorsementsState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import api.response.UiText
import feedback2.FeedbackService
import people.search.EndorsementLoader

class AddEndorsementsViewModel(
    private val peopleDataSourceV2: FeedbackService,
    private val loadEndorsementsFormValuesAction: EndorsementLoader,
) : ErrorHandlingViewModel() {

    /**
     * The held state object is never replaced; each update below writes into members of this one
     * instance.
     */
    private val formState = MutableStateFlow(AddEndorsementsState())
    val formStateFlow: StateFlow<AddEndorsementsState> = formState

    init {
        viewModelScope.launch {
            try {
                formState.value.isLoading.emit(true)
                val endorsements = loadEndorsementsFormValuesAction.loadEndorsements()
                // An empty list counts as a failure: error gets the unknown_error string, and
                // endorsements are never emitted.
                if (endorsements.isEmpty()) {
                    formState.value.error = UiText.StringResource(R.string.unknown_error)
                    formState.value.isLoading.emit(false)
                    return@launch
                }
                formState.value.endorsements.emit(endorsements)
                formState.value.isLoading.emit(false)
            } catch (e: Throwable) {
                // A failed initial load clears isLoading, as the success and empty branches do.
                formState.value.error = UiText.DynamicString(e.message.toString())
                formState.value.isLoading.value = false
                handleError(e)
            }
        }
    }

    fun sendEndorsement(id: String, endorsements: List<String>) {
        viewModelScope.launch {
            try {
                formState.value.isLoading.emit(true)
                val backendResponse = peopleDataSourceV2.addEndorsements(id, endorsements)
                // A null response counts as failure; sendEndorsementState becomes true only after
                // a non-null response, right after loading is cleared.
                if (backendResponse == null) {
                    formState.value.error = UiText.StringResource(R.string.something_went_wrong)
                    formState.value.isLoading.emit(false)
                    return@launch
                }
                formState.value.isLoading.emit(false)
                formState.value.sendEndorsementState.emit(true)
            } catch (e: Throwable) {
                // When the throwable has no message, e.message.toString() yields the text "null".
                formState.value.error = UiText.DynamicString(e.message.toString())
                formState.value.isLoading.value = false
                handleError(e)
            }
        }
    }

    class AddEndorsementsViewModelFactory(
        private val peopleDataSourceV2: FeedbackService,
        private val loadEndorsementsFormValuesAction: EndorsementLoader,
    ) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * modelClass is ignored, so this returns an AddEndorsementsViewModel for any requested
         * class, cast unchecked to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AddEndorsementsViewModel(
                peopleDataSourceV2,
                loadEndorsementsFormValuesAction
            ) as T
        }
    }
}
