/*
 * Backs a screen that searches people, marks who already belongs to a given channel, and then
 * invites one person to that channel or creates a one-to-one or group chat. When a channel url is
 * given, init fetches that channel once and keeps it, and each search page is later checked
 * against its members. Each results page first drops the current user, then becomes ChatMemberItem
 * rows flagged as in chat or not. Typed queries wait on a Timer before searchMembers loads page
 * one and, if more pages exist, posts a paged loader whose pages come back through
 * loadMembersPage. Search work lives in searchDisposables so that a new search cancels older
 * pages, while channel actions go into the base class's disposables.
 */
package com.zenvozo.chat.impl.members

import app.channel.model.MemberChannel
import app.chat.ChannelByNameLoader
import app.chat.ChannelLoader
import app.chat.ChannelResult
import app.chat.ContextKeyProvider
import app.chat.GroupChannelLoader
import app.chat.GroupChannelMemberAdder
import app.chat5.ChatRoom
import app.ui.Event
import app.ui.appendAll
import app.ui.setEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.response.SingleResponse
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.people.api.data.models.Member
import com.zenvozo.people.api.data.models.MemberSearchRequest
import com.zenvozo.people.api.data.models.MembersPageData
import app.account.CurrentUserInformation
import feedback2.MemberSearchApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber
import ui.widget.AutoLoadResponse
import ui.widget.PagedLoaderBuilder
import ui.widget.Resource

/**
 * Built through AddChatMembersViewModelFactory; when channelUrl is not null, it names the channel
 * whose members are marked in results and to which inviteMember adds.
 */
class AddChatMembersViewModel(
    private val findGroupChannelByUrlUseCase: ChannelLoader,
    private val inviteChatUserUseCase: GroupChannelMemberAdder,
    private val peopleRepository: MemberSearchApi,
    private val createIndividualChatUseCase: GroupChannelLoader<Member>,
    private val createGroupChatUseCase: ChannelByNameLoader<Member>,
    private val currentUserInformation: CurrentUserInformation,
    private val sendBirdUserIdProvider: ContextKeyProvider<Member>,
    isCreateGroup: Boolean,
    val channelUrl: String?,
) : ErrorHandlingViewModel() {

    // region Configuration

    var lastSearchQuery: String? = null

    /**
     * One mutable request is shared by searchMembers and the paged loader's item provider, so a
     * page load uses whatever term the latest search wrote.
     */
    private val searchRequest = MemberSearchRequest()

    // endregion

    // region Model attributes

    private val mutableMembers = MutableLiveData<ArrayList<ChatMemberItem>>()
    /**
     * searchMembers replaces this list and loadMembersPage appends to it.
     */
    val members: LiveData<ArrayList<ChatMemberItem>> = mutableMembers

    private val mutableHasMore = MutableLiveData<Boolean>()
    /**
     * Also read by the paged loader's layout lambda, so posting false here ends further paging.
     */
    val hasMore: LiveData<Boolean> = mutableHasMore

    private val mutableMembersResponse = MutableLiveData<Resource<SingleResponse<MembersPageData>>>()
    /**
     * Posted only when a first page reports more results, so a search without more pages leaves
     * the previous loader value in place.
     */
    val membersResponse: LiveData<Resource<SingleResponse<MembersPageData>>> = mutableMembersResponse

    private val mutableLoading = MutableLiveData<Boolean>()
    override val loading: LiveData<Boolean> = mutableLoading

    private val mutableChannelEvent = MutableLiveData<Event<ChannelResult>>()
    /**
     * Delivers each created chat through setEvent for the screen to open.
     */
    val channelEvent: LiveData<Event<ChannelResult>> = mutableChannelEvent

    private val mutableDismissEvent = MutableLiveData<Event<Unit>>()
    val dismissEvent: LiveData<Event<Unit>> = mutableDismissEvent

    private val mutableLimitReached = MutableLiveData<Boolean>()
    /**
     * True when the selection plus the current user, or the fetched channel's member count, is 10
     * or more.
     */
    val limitReached: LiveData<Boolean> = mutableLimitReached

    /**
     * Set only by the init load; until it arrives the value is null and createMemberMapper marks
     * no result as already in the chat.
     */
    private val mutableChannel = MutableLiveData<ChatRoom>()

    // endregion

    // region Attributes

    private var searchTimer = Timer()
    /**
     * Typing pauses shorter than this restart the wait, so a search runs 500 ms after the last
     * change.
     */
    private val searchDelayMillis = 500L

    private var initialLoadDisposable: Disposable? = null

    private val searchDisposables = CompositeDisposable()

    // endregion

    // region Lifecycle

    init {
        if (isCreateGroup || channelUrl != null) {
            if (channelUrl != null) {
                // Both callbacks below turn loading off again.
                mutableLoading.postValue(true)
                // Kept separate from disposables so that searchMembers, which clears search disposables,
                // cannot cancel this initial load.
                initialLoadDisposable = findGroupChannelByUrlUseCase.fetch(channelUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { channel ->
                            mutableLoading.postValue(false)
                            // Stored before any search page is mapped, so pages that arrive later
                            // can be checked against its members.
                            mutableChannel.postValue(channel)
                            // The limit is checked only for group channels whose custom data is a
                            // MemberChannel; otherwise limitReached is left as it was.
                            if (!channel.isIndividualChat()) {
                                (channel.groupChannelCustomData as? MemberChannel)?.let { memberChannel ->
                                    mutableLimitReached.postValue(isMemberLimitReached(memberChannel.memberCount))
                                }
                            }
                        },
                        { error ->
                            mutableLoading.postValue(false)
                            // A failed load is only logged; the channel stays null and no error is
                            // shown.
                            Timber.d(error)
                        }
                    )
            }
        }
    }

    // endregion

    // region Access

    fun isMemberLimitReached(currentMembersCount: Int) = currentMembersCount >= 10

    /**
     * Adds one for the current user, so 9 selected gives 10 and reaches the limit, while 8 gives 9
     * and does not.
     */
    fun onSelectionChanged(selectedMembers: ArrayList<ChatMemberItem>) {
        /* Plus the current user */
        mutableLimitReached.postValue(isMemberLimitReached(selectedMembers.size + 1))
    }

    fun loadMembersPage(autoLoadResponse: AutoLoadResponse<SingleResponse<MembersPageData>>) {
        // Uses the same self filter and mapping as searchMembers, and is held in searchDisposables
        // so a newer search cancels pages of an older one.
        searchDisposables.add(
            autoLoadResponse.observeItems()
                .map(createSelfFilter())
                .map(createMemberMapper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        mutableMembers.appendAll(response.data)
                        // When this is false, the loader's layout lambda sees no more pages.
                        mutableHasMore.postValue(response.pagination.hasMore())
                    },
                    { error ->
                        mutableHasMore.postValue(false)
                        // A failed page stops paging and shows the generic error.
                        showUnknownError()
                        Timber.d(error)
                    }
                )
        )
    }

    fun onSearchQueryChanged(newQuery: String) {
        // A cancelled Timer cannot schedule again, so a new one is created for each pending
        // search.
        searchTimer.cancel()

        // The match is against the last query that was actually searched. If the last search was
        // "ann" and the user types "anna" and then back to "ann" within 500 ms, the "anna" wait is
        // cancelled and no new search runs.
        if (lastSearchQuery != newQuery) {
            searchTimer = Timer()
            searchTimer.schedule(object : TimerTask() {
                override fun run() {
                    // Runs on the Timer's own thread; searchMembers only posts values and
                    // subscribes on io.
                    searchMembers(newQuery)
                }
            }, searchDelayMillis)
        }
    }

    /**
     * Fetches the channel again so the limit check uses its current member count, not the one
     * loaded in init.
     */
    fun inviteMember(member: Member) {
        mutableLoading.postValue(true)

        disposables.add(
            findGroupChannelByUrlUseCase.fetch(channelUrl ?: "")
                .map {
                    // A hard cast: custom data that is not a MemberChannel throws here and ends in
                    // the error callback.
                    val isLimitReached = isMemberLimitReached((it.groupChannelCustomData as MemberChannel).memberCount)
                    // Posted: the channel arrives on an io thread.
                    mutableLimitReached.postValue(isLimitReached)
                    // Throwing inside map turns into an error, so addMember never runs. For
                    // example, a member count of 10 posts true and fails the invite.
                    if (isLimitReached) {
                        throw Exception("Limit exceeded")
                    }
                    // ignoreElement drops the channel so that andThen starts the add only after
                    // the check has passed.
                    it
                }
                .ignoreElement()
                .andThen(inviteChatUserUseCase.addMember(member, channelUrl ?: ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { onInviteComplete() },
                    { error ->
                        mutableLoading.postValue(false)
                        // A failed check or a failed add both end here with the generic error.
                        showUnknownError()
                        Timber.d(error)
                    }
                )
        )
    }

    fun createIndividualChat(member: Member) {
        mutableLoading.postValue(true)

        disposables.add(
            createIndividualChatUseCase.loadForMember(member)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { channel ->
                        mutableLoading.postValue(false)
                        // Loading is turned off before the event, so the screen can open the chat
                        // right away.
                        mutableChannelEvent.setEvent(channel)
                    },
                    { error ->
                        mutableLoading.postValue(false)
                        showUnknownError()
                        Timber.d(error)
                    }
                )
        )
    }

    fun createGroupChat(groupName: String, members: List<ChatMemberItem>) {
        mutableLoading.postValue(true)

        disposables.add(
            createGroupChatUseCase.loadChannel(groupName, members.map { it.member }, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { channel ->
                        mutableLoading.postValue(false)
                        // Same result path as createIndividualChat.
                        mutableChannelEvent.setEvent(channel)
                    },
                    { error ->
                        mutableLoading.postValue(false)
                        showUnknownError()
                        Timber.d(error)
                    }
                )
        )
    }

    // endregion

    // region Logic

    private fun onInviteComplete() {
        mutableLoading.postValue(false)
        // A successful invite closes the screen through dismissEvent.
        mutableDismissEvent.setEvent(Unit)
    }

    /**
     * Builds a map of the channel's user ids, used only for containsKey, and flags each result
     * whose buildKey value is in it. With channel members "u1" and "u2", a result keyed "u2"
     * becomes isInChat true.
     */
    private fun createMemberMapper(): (SingleResponse<MembersPageData>) -> SingleResponse<ArrayList<ChatMemberItem>> = { baseResponse ->
        val members = baseResponse.data.members
        val currentMembers = mutableChannel.value?.groupChannel?.members
            ?.associate { it.userId to null }

        val items = members.mapTo(ArrayList()) { member ->
            val isInChat = currentMembers?.containsKey(sendBirdUserIdProvider.buildKey(member)) == true
            ChatMemberItem(isInChat, member)
        }

        SingleResponse<ArrayList<ChatMemberItem>>().apply {
            // Errors and pagination are copied over so that hasMore() still works on the mapped
            // response.
            this.data = items
            this.errors = baseResponse.errors
            this.pagination = baseResponse.pagination
        }
    }

    /**
     * Changes response.data.members in place and returns the same response object, comparing each
     * contactId with the current user's memberId.
     */
    private fun createSelfFilter(): (SingleResponse<MembersPageData>) -> SingleResponse<MembersPageData> = { response ->
        val filtered = response.data.members.filterTo(ArrayList()) {
            it.contactId != currentUserInformation.memberId
        }

        response.data.members = filtered
        response
    }

    /**
     * Public, so callers may search at once without the Timer wait.
     */
    fun searchMembers(newQuery: String) {
        // Clearing the search disposables cancels the previous search and any page loads still running
        // from loadMembersPage, so results from an older query cannot arrive after the new one.
        searchDisposables.clear()
        searchRequest.term = newQuery
        // Each new term starts again from page one.
        searchRequest.currentPage = 1

        searchDisposables.add(
            peopleRepository.searchMembersPage(searchRequest)
                .map(createSelfFilter())
                .map(createMemberMapper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        mutableMembers.postValue(response.data)

                        val hasMore = response.pagination.hasMore()
                        mutableHasMore.postValue(hasMore)

                        if (hasMore) {
                            // The item provider writes the requested page into the shared
                            // searchRequest before each call, and rows are set to 20.
                            mutableMembersResponse.postValue(PagedLoaderBuilder<SingleResponse<MembersPageData>>()
                                .setLayoutType { mutableHasMore.value == true }
                                .setItemProvider { page ->
                                    searchRequest.currentPage = page
                                    peopleRepository.searchMembersPage(searchRequest).toObservable()
                                }
                                .setRows(20)
                                .build()
                            )
                        }
                    },
                    { error ->
                        mutableHasMore.postValue(false)
                        showUnknownError()
                        Timber.d(error)
                    }
                )
        )
        // Recorded as soon as the search subscribes, before results arrive, so it holds even if
        // that search fails.
        lastSearchQuery = newQuery
    }

    /**
     * Cancels any search still waiting on the timer and disposes the initial channel load and the
     * search subscriptions, because none of them is held in disposables.
     */
    override fun onCleared() {
        super.onCleared()
        searchTimer.cancel()
        initialLoadDisposable?.dispose()
        searchDisposables.dispose()
    }

    // endregion

    // region Types

    class ChatMemberItem(
        val isInChat: Boolean,
        val member: Member,
    ) : Serializable

    /**
     * Passes isCreateGroupOrAddToGroup on as isCreateGroup.
     */
    class AddChatMembersViewModelFactory(
        private val findGroupChannelByUrlUseCase: ChannelLoader,
        private val inviteChatUserUseCase: GroupChannelMemberAdder,
        private val peopleRepository: MemberSearchApi,
        private val createIndividualChatUseCase: GroupChannelLoader<Member>,
        private val createGroupChatUseCase: ChannelByNameLoader<Member>,
        private val currentUserInformation: CurrentUserInformation,
        private val sendBirdUserIdProvider: ContextKeyProvider<Member>,
        private val isCreateGroupOrAddToGroup: Boolean,
        private val channelUrl: String?,
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: this always builds an AddChatMembersViewModel, whatever
            // modelClass asks for.
            @Suppress("UNCHECKED_CAST")
            return AddChatMembersViewModel(
                findGroupChannelByUrlUseCase, inviteChatUserUseCase, peopleRepository, createIndividualChatUseCase,
                createGroupChatUseCase, currentUserInformation, sendBirdUserIdProvider, isCreateGroupOrAddToGroup, channelUrl
            ) as T
        }
    }

    // endregion
}
