/*
 * Loads an account's feedback summary from a FeedbackService and publishes the endorsements
 * through one state object whose fields are themselves mutable holders. The fragment calls
 * getEndorsements and reads state, and the Factory lets ViewModelProvider build the view model
 * with its service.
 */
package com.zenvozo.people.member_directory.endorsements.view_endorsements

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.people.MemberProfileState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.people.api.data.models.EndorsementList
import feedback2.FeedbackService
import kotlinx.coroutines.launch

class EndorsementsViewModel(
    private val peopleDataSourceV2: FeedbackService
) : ErrorHandlingViewModel() {

    private val mutableState: MutableStateFlow<MemberProfileState> = MutableStateFlow(
        MemberProfileState()
    )
    /**
     * The flow is read-only, but the holders inside it can still be written by callers, as the
     * fragment does.
     */
    val state: StateFlow<MemberProfileState> = mutableState

    fun getEndorsements(id: String) {
        viewModelScope.launch {
            mutableState.value.isLoading.value = true
            // A cast failure or service error is caught below. Example: counts 3, 7, 1 become 7,
            // 3, 1.
            try {
                // Most endorsed first
                mutableState.value.endorsements.value =
                    (peopleDataSourceV2.fetchFeedbackSummary(id).data as EndorsementList).endorsements
                        .sortedByDescending { it.numberEndorsed }
            } catch (error: Throwable) {
                handleError(error)
            }
            // Runs on both success and failure because the catch does not rethrow, so loading
            // always ends.
            mutableState.value.isLoading.value = false
        }
    }

    class Factory(
        private val peopleDataSourceV2: FeedbackService
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The result is cast unchecked and this type is returned no matter which modelClass is
            // asked for.
            return EndorsementsViewModel(peopleDataSourceV2) as T
        }
    }
}
