/*
 * Holds the state of a member details screen for one account. On creation it fetches that
 * account's company details, expands them through the full-details loader, and exposes the result,
 * a loading flag and any error through a Compose state read with getState. The chat actions create
 * or fetch a channel and publish its URL both in the state and through groupChannelUrlsFlow.
 * Feedback requests publish their kind through feedbackTypeEventsFlow. Each action runs in
 * viewModelScope and writes a copy of the latest state, so fields it does not touch keep their
 * values.
 */
package com.zenvozo.people.member_directory.details

import app.chat.ChannelByNameLoader
import app.chat.GroupChannelLoader
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import memberdetails.MemberDetailsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import com.zenvozo.people.R
import com.zenvozo.people.api.data.models.AccountMember
import com.zenvozo.people.api.data.models.AccountTypeInfo
import account.permissions.LogoUrlProvider
import account.permissions.PhotoUrlProvider
import api.response.UiText
import app.chat5.AccountContact
import people.search.AccountNetworkSource
import people.search.LoadFullCompanyDetailsUseCase
import people.search.RequestFeedbackNEndorsementUseCase
import app.util2.awaitSingle
import timber.log.Timber
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MemberDetailsViewModel(
    private val accountId: String,
    private val loadFullCompanyDetailsUseCase: LoadFullCompanyDetailsUseCase,
    private val getCompanyLogoUrlAction: LogoUrlProvider,
    private val loadCompanyDetailsUseCase: AccountNetworkSource,
    private val getUserLogoUrlAction: PhotoUrlProvider,
    // The chat loaders come from CHAT's ChatModule; without them (null) opening a chat reports the
    // unknown error.
    private val createIndividualChatUseCase: GroupChannelLoader<AccountContact>?,
    private val createGroupChatUseCase: ChannelByNameLoader<AccountContact>?,
    private val requestFeedbackNEndorsementUseCase: RequestFeedbackNEndorsementUseCase,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel() {

    /**
     * Compose state, so UI that reads getState during composition recomposes whenever setState
     * replaces the value.
     */
    private val uiState = mutableStateOf(MemberDetailsState())

    // Emits the URL of the chat channel that should be opened
    private var groupChannelUrls = MutableSharedFlow<String>()
    /**
     * The flow has no replay and no buffer, so a URL emitted while nothing collects is dropped;
     * the state's channelUrl still holds it.
     */
    val groupChannelUrlsFlow: SharedFlow<String> = groupChannelUrls

    // Emits "endorsement" or "rating" after a successful feedback request
    private val feedbackTypeEvents = MutableSharedFlow<String>()
    /**
     * Like the URL flow, this keeps no replay, so an event emitted while nothing collects is
     * dropped.
     */
    val feedbackTypeEventsFlow: Flow<String> = feedbackTypeEvents

    init {
        // Loading starts as soon as the Factory builds the model; calling loadCompanyDetails again
        // reloads.
        loadCompanyDetails()
    }

    fun getState() = uiState.value

    /**
     * Replaces the whole state, so callers build the new one with getState().copy to keep the
     * other fields.
     */
    private fun setState(state: MemberDetailsState) {
        uiState.value = state
    }

    fun getCompanyLogoUrl(accountId: String): String = getCompanyLogoUrlAction.map(accountId)

    fun getUserLogoUrl(contactId: String): String = getUserLogoUrlAction.map(contactId)

    /**
     * Runs on the injected dispatcher, IO by default. Setting isLoading keeps any earlier error in
     * the state.
     */
    fun loadCompanyDetails() = viewModelScope.launch(dispatcher) {
        try {
            setState(getState().copy(isLoading = true))
            val response = loadCompanyDetailsUseCase.fetchAccount(accountId = accountId).data.companyDetails
            // If the account has no companyDetails, all stays null and generalCompanyDetails is
            // cleared without an error.
            val all = response?.let { loadFullCompanyDetailsUseCase.load(companyDetails = it) }
            setState(
                getState().copy(
                    isLoading = false,
                    generalCompanyDetails = all,
                )
            )
        } catch (ex: Throwable) {
            // A null exception message becomes the text "null" through toString.
            setState(getState().copy(isLoading = false, error = UiText.DynamicString(ex.message.toString())))
        }
    }

    fun onOpenGroupChat(
        groupName: String,
        companyId: Int,
        members: List<AccountMember>,
    ) = viewModelScope.launch(dispatcher) {
        // Cleared first, so the state holds no URL while the channel loads and still holds none if
        // this attempt fails.
        setState(getState().copy(channelUrl = null))
        try {
            val accounts = members.map {
                // Every member is keyed under the same company, e.g. companyId 7 gives accountID
                // "7". A member lacking memberInfo or contactID still goes in, with an empty
                // contactID.
                AccountContact(
                    accountID = companyId.toString(),
                    contactID = it.memberInfo?.contactID?.toString() ?: "",
                )
            }
            val response = createGroupChatUseCase?.loadChannel(
                name = groupName,
                accountContacts = accounts,
                distinct = true
            )?.awaitSingle()
            if (response == null) {
                setState(getState().copy(error = UiText.StringResource(R.string.unknown_error)))
            } else {
                // The state is set before the emit, so a collector that reads getState on receipt
                // already sees this URL.
                setState(getState().copy(channelUrl = response.groupChannel.url))
                groupChannelUrls.emit(response.groupChannel.url)
            }
        } catch (ex: Throwable) {
            setState(getState().copy(error = UiText.DynamicString(ex.message.toString())))
        }
    }

    /**
     * Unlike the group chat, this does not clear channelUrl first, so a URL from an earlier chat
     * stays in the state if this attempt fails.
     */
    fun onOpenIndividualChat(companyMember: AccountContact) = viewModelScope.launch(dispatcher) {
        try {
            val response = createIndividualChatUseCase?.loadForMember(companyMember)?.awaitSingle()
            if (response == null) {
                setState(getState().copy(error = UiText.StringResource(R.string.unknown_error)))
            } else {
                setState(getState().copy(channelUrl = response.groupChannel.url))
                groupChannelUrls.emit(response.groupChannel.url)
            }
        } catch (ex: Throwable) {
            setState(getState().copy(error = UiText.DynamicString(ex.message.toString())))
        }
    }

    fun requestFeedbackNEndorsement(feedbackNEndorsementRequest: AccountTypeInfo) {
        // Launched without the injected dispatcher, so this runs on viewModelScope's default
        // dispatcher.
        viewModelScope.launch {
            try {
                setState(getState().copy(isLoading = true))
                val response = requestFeedbackNEndorsementUseCase.execute(feedbackNEndorsementRequest)
                // Null data only ends loading: no event is emitted and no error is set.
                if (response.data == null) {
                    setState(getState().copy(isLoading = false))
                } else {
                    setState(getState().copy(isLoading = false))
                    // Only the exact type "endorsement" keeps its kind; any other value, e.g.
                    // "Endorsement", is reported as "rating".
                    val eventType = when (feedbackNEndorsementRequest.type) {
                        "endorsement" -> "endorsement"
                        else -> "rating"
                    }
                    feedbackTypeEvents.emit(eventType)
                }
            } catch (ex: Throwable) {
                setState(getState().copy(isLoading = false, error = UiText.DynamicString(ex.message.toString())))
                // Logged at debug level after the error is already in the state.
                Timber.d(ex)
            }
        }
    }

    /**
     * Carries the same dependencies as the view model but no dispatcher, so every model it builds
     * uses the IO default.
     */
    internal class Factory(
        private val accountId: String,
        private val loadFullCompanyDetailsUseCase: LoadFullCompanyDetailsUseCase,
        private val getCompanyLogoUrlAction: LogoUrlProvider,
        private val loadCompanyDetailsUseCase: AccountNetworkSource,
        private val createIndividualChatUseCase: GroupChannelLoader<AccountContact>?,
        private val getUserLogoUrlAction: PhotoUrlProvider,
        private val createGroupChatUseCase: ChannelByNameLoader<AccountContact>?,
        private val requestFeedbackNEndorsementUseCase: RequestFeedbackNEndorsementUseCase,
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored; the result is always a MemberDetailsViewModel cast unchecked
            // to T.
            return MemberDetailsViewModel(
                accountId = accountId,
                loadFullCompanyDetailsUseCase = loadFullCompanyDetailsUseCase,
                getCompanyLogoUrlAction = getCompanyLogoUrlAction,
                loadCompanyDetailsUseCase = loadCompanyDetailsUseCase,
                getUserLogoUrlAction = getUserLogoUrlAction,
                createIndividualChatUseCase = createIndividualChatUseCase,
                createGroupChatUseCase = createGroupChatUseCase,
                requestFeedbackNEndorsementUseCase = requestFeedbackNEndorsementUseCase,
            ) as T
        }
    }
}
