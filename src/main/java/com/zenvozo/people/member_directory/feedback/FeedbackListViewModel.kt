/*
 * Exposes a paged stream of received feedback for one account and lets the UI reply to or delete a
 * feedback comment. Loading starts in init: loadReceivedFeedback clears the list, raises the
 * loading flag and collects pages from the pager factory into _feedback. replyToFeedback sends the
 * reply to the remote service and saves the updated feedback locally, while deleteReply removes
 * the comment remotely and then reloads the list. Every failure goes to handleError from the base
 * class.
 */
package com.zenvozo.people.member_directory.feedback

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.people.api.data.models.AccountPage
import com.zenvozo.people.api.data.models.CommentMessage
import com.zenvozo.people.api.data.models.Feedback
import account.permissions.LogoUrlProvider
import feedback2.FeedbackService
import feedback2.FeedbackSubmitApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import people.search.PeopleSearchPagerFactory

class FeedbackListViewModel(
    private val accountId: Long,
    private val peopleDataSourceV2: FeedbackService,
    private val peopleLocalDataSource: FeedbackSubmitApi,
    private val getReceivedFeedbackWithPagingUseCase: PeopleSearchPagerFactory,
    private val getCompanyLogoUrlAction: LogoUrlProvider,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : ErrorHandlingViewModel() {

    /**
     * Reset to empty before each reload, so pages from the previous pager are not shown while the
     * new one starts.
     */
    private var _feedback = MutableStateFlow<PagingData<Feedback>>(PagingData.empty())
    private val _loading = MutableStateFlow(false)

    val feedback: Flow<PagingData<Feedback>> get() = _feedback
    val loadingFlow: Flow<Boolean> = _loading
    private val _uiState = mutableStateOf(State())

    class FeedbackListViewModelFactory(

        private val accountId: Long,
        private val peopleDataSourceV2: FeedbackService,
        private val peopleLocalDataSource: FeedbackSubmitApi,
        private val getReceivedFeedbackWithPagingUseCase: PeopleSearchPagerFactory,
        private val getCompanyLogoUrlAction: LogoUrlProvider,
    ) : ViewModelProvider.NewInstanceFactory() {
        // The cast is unchecked because create always builds a FeedbackListViewModel whatever
        // modelClass asks for; dispatcher takes its default, Dispatchers.Main.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return FeedbackListViewModel(
                accountId,
                peopleDataSourceV2,
                peopleLocalDataSource,
                getReceivedFeedbackWithPagingUseCase,
                getCompanyLogoUrlAction
            ) as T
        }
    }

    init {
        loadReceivedFeedback()
    }

    fun getCompanyLogoUrl(accountId: String): String = getCompanyLogoUrlAction.map(accountId)

    fun loadReceivedFeedback() = viewModelScope.launch(dispatcher) {
        _loading.emit(true)
        _feedback.value = PagingData.empty()
        try {
            // cachedIn keeps loaded pages in viewModelScope, so a UI that collects feedback again
            // does not refetch them.
            return@launch getReceivedFeedbackWithPagingUseCase
                .search(AccountPage(accountId))
                .cachedIn(viewModelScope)
                .collect {
                    _feedback.value = it
                    // collect keeps running for the pager's lifetime, so the flag is lowered on
                    // the first page and stays lowered for later ones.
                    _loading.emit(false)
                }

        } catch (exception: Throwable) {
            _loading.emit(false)
            handleError(exception)
        }
    }

    fun replyToFeedback(feedback: Feedback, replyMessage: String, commentId: Int) =
        viewModelScope.launch(dispatcher) {
            try {
                val response = peopleDataSourceV2.submitFeedbackRequest(
                    CommentMessage(replyMessage, commentId)
                )
                // The saved copy takes the reply from the server response, not replyMessage.
                peopleLocalDataSource.saveFeedback(
                    feedback
                        .copy(reply = response.data.reply)
                )
            } catch (exception: Throwable) {
                handleError(exception)
            }
        }

    fun deleteReply(feedback: Feedback) = viewModelScope.launch(dispatcher) {
        try {
            peopleDataSourceV2.deleteComment(feedback.commentID)
            // loadReceivedFeedback launches its own coroutine and handles its own errors, so this
            // try only covers the delete call.
            loadReceivedFeedback()
        } catch (exception: Throwable) {
            handleError(exception)
        }
    }

    data class State(
        val isLoading: Boolean = false
    )

}
