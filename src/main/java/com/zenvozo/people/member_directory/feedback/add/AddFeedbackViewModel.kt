/*
 * Holds the add-feedback form state and sends the finished request to FeedbackService. On creation
 * it loads rating reason titles and preselects the first one in both the form and the pending
 * PostFeedbackRequest. In this code that request object is edited field by field rather than
 * replaced. postFeedback validates through isFormValid, fills in the sender's account id and
 * posts. An errorCode of 0 turns submitted to true, which the hosting fragment observes.
 */
package com.zenvozo.people.member_directory.feedback.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.people.api.data.models.CompanyAccountInfo
import com.zenvozo.people.api.data.models.PostFeedbackRequest
import app.account.CurrentUserInformation
import feedback2.FeedbackService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import people.search.RatingReasonsUseCase
import rating.feedback.RatingFormState

class AddFeedbackViewModel(
    companyEndorsementFeedbackInfo: CompanyAccountInfo,
    private val loadAddFeedbackFormValuesAction: RatingReasonsUseCase,
    private val peopleDataSourceV2: FeedbackService,
    private val currentUserInformation: CurrentUserInformation
) : ErrorHandlingViewModel() {

    /**
     * Starts false and is only ever set to true, after a post answered with errorCode 0.
     */
    private val _submitted = MutableStateFlow(false)
    val submitted: StateFlow<Boolean> = _submitted

    private val _companyInfo = MutableStateFlow(companyEndorsementFeedbackInfo)
    val companyInfo: StateFlow<CompanyAccountInfo> = _companyInfo

    /**
     * Field changes made through .value do not emit a new value, because a StateFlow emits only
     * when its value is reassigned.
     */
    val _feedback = MutableStateFlow(
        PostFeedbackRequest().apply {
            companyName = companyEndorsementFeedbackInfo.companyName
            // accountId must parse as an Int, since toInt throws NumberFormatException on any
            // other text.
            aboutAccountID = companyEndorsementFeedbackInfo.accountId.toInt()
            ratingType = "Positive"
        }
    )
    private val _reasons = MutableStateFlow(emptyList<String>())
    val reasons: StateFlow<List<String>> = _reasons

    private var _form = MutableStateFlow(RatingFormState())
    val form: StateFlow<RatingFormState> = _form

    init {
        viewModelScope.launch {
            tryCatch {
                _reasons.emit(loadAddFeedbackFormValuesAction.getRatingReasonTitles())
                // Uses "" when no titles come back, so the form and the request still hold the
                // same reason.
                val reason = if (reasons.value.isNotEmpty()) _reasons.value.first() else ""
                _form.value.reasonForRating.value = reason
                _feedback.value.reason = reason
            }
        }
    }

    /**
     * All three checks run, so every missing item gets its error flag in one pass; this method
     * sets the flags but never clears them. A null agreement counts as not agreed. Example: text
     * "Great", terms agreed, commentsAreFactual null gives only the factual error and returns
     * false.
     */
    fun isFormValid(): Boolean {
        val form = _form.value
        val isTextProvided = form.textMessage.value.isNotEmpty()
        val isRatingTermsAgreed = _feedback.value.agreeRatingTerms ?: false
        val areCommentsFactual = _feedback.value.commentsAreFactual ?: false
        if (!isTextProvided) {
            form.showRequireTextError.value = true
        }
        if (!isRatingTermsAgreed) {
            form.showAgreeRatingTermsStateError.value = true
        }
        if (!areCommentsFactual) {
            form.showCommentsAreFactualError.value = true
        }
        return isTextProvided && isRatingTermsAgreed && areCommentsFactual

    }

    fun postFeedback() {

        // Simple validations.
        if (!isFormValid()) {
            return
        }
        // Update `fromAccountID` with currently logged user id.
        _feedback.value.fromAccountID = currentUserInformation.getAccountId().toLong()

        viewModelScope.launch {
            tryCatch {
                val response = peopleDataSourceV2.postFeedback(postFeedbackRequest = _feedback.value)
                // Any other errorCode leaves submitted unchanged, so the fragment shows nothing.
                if (response.errorCode == 0) {
                    _submitted.emit(true)
                }
            }
        }
    }

    class ViewModelFactory(
        private val companyEndorsementFeedbackInfo: CompanyAccountInfo,
        private val loadAddFeedbackFormValuesAction: RatingReasonsUseCase,
        private val peopleDataSourceV2: FeedbackService,
        private val currentUserInformation: CurrentUserInformation
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is ignored, and every request gets an AddFeedbackViewModel cast unchecked to
         * T.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            AddFeedbackViewModel(
                companyEndorsementFeedbackInfo,
                loadAddFeedbackFormValuesAction,
                peopleDataSourceV2,
                currentUserInformation
            ) as T

    }

}
