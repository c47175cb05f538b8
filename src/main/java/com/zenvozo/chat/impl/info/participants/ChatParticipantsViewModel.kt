/*
 * Backs a chat participants screen: it loads one group channel by its URL, publishes that
 * channel's member list, and runs member search and moderation actions against it. Construction
 * calls loadChannel, which cancels every running subscription, fetches the channel, and then
 * either loads page one of the members plus a paged loader for the rest (super groups) or posts
 * the member list carried in the channel's custom data. A successful load stores the channel in
 * currentGroupChannelData and customChannelData, and the search, ban, mute, operator and
 * one-to-one chat calls read those fields. Until then, these calls either do nothing or report an
 * error. Results leave through private MutableLiveData fields, each exposed as a read-only
 * LiveData, with one-shot outcomes wrapped in Event.
 */
package com.zenvozo.chat.impl.info.participants

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chat.ChannelLoader
import app.chat.DiamondQueryService
import app.chat.GroupChannelLoader
import app.chat.GroupChannelMembersLoader
import app.channel.model.ChannelRepository
import app.channel.model.MemberInfo
import app.channel.model.MemberListParams
import app.channel.model.MuteDuration
import app.chat5.ChatRoom
import app.ui.Event
import app.ui.appendAll
import app.ui.setEvent
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import app.channel.model.MemberChannel
import com.zenvozo.people.api.data.models.Member
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.Logger
import ui.widget.AutoLoadResponse
import ui.widget.PagedLoaderBuilder
import ui.widget.Resource

/**
 * The two show flags are copied into every MemberListParams this class builds, for the main list
 * and for search alike.
 */
class ChatParticipantsViewModel(
    private val chatRepository: ChannelRepository,
    private val findGroupChannelByUrlUseCase: ChannelLoader,
    private val createIndividualChatUseCase: GroupChannelLoader<String>,
    private val loadGroupChannelMembersUseCase: GroupChannelMembersLoader,
    private val channelChangeListenerUseCase: DiamondQueryService,
    val channelUrl: String,
    val showMutedParticipants: Boolean,
    val showBannedParticipants: Boolean,
) : ErrorHandlingViewModel() {

    // Mutable
    private var customChannelData: MemberChannel? = null
    /**
     * Holds the running page-one search so that a newer query can dispose it before its stale
     * result overwrites the new one.
     */
    private var searchDisposable: Disposable? = null
    /**
     * Only subscribeMembers assigns this; cancelMembersLoad disposes it, which stops search pages
     * but never the main member pages.
     */
    private var membersDisposable: Disposable? = null
    // Set when loading the channel failed
    private var needsReload: Boolean = false
    /**
     * Written by postValue after a successful load, so .value reads null until the first load's
     * result has reached the main thread.
     */
    private val currentGroupChannelData = MutableLiveData<ChatRoom>()
    private val searchQueryData = MutableLiveData<String>()
    private val channelLoadingData = MutableLiveData<Boolean>()
    /**
     * Page one replaces the list through postValue; later pages are appended by
     * subscribeMemberPages.
     */
    private val membersData = MutableLiveData<ArrayList<MemberInfo>>()
    /**
     * Besides driving the spinner, this holds the main list's hasMore flag, which the paged loader
     * built in loadChannel reads back.
     */
    private val loadingMoreData = MutableLiveData<Boolean>()
    private val membersResultData = MutableLiveData<Resource<ArrayList<MemberInfo>>>()
    private val groupChannelEventData = MutableLiveData<Event<ChatRoom>>()
    private val loadingData = MutableLiveData<Boolean>()
    private val searchingData = MutableLiveData<Boolean>()
    private val userLeftEventData = MutableLiveData<Event<Unit>>()
    private val bannedStatusEventData = MutableLiveData<Event<Boolean>>()
    private val refreshingData = MutableLiveData<Boolean>()
    private val progressData = MutableLiveData<Boolean>()
    private val searchLoadingData = MutableLiveData<Boolean>()
    private val searchResultsData = MutableLiveData<ArrayList<MemberInfo>>()
    /**
     * Shared by search() for page one and by the loader built in loadSearchResults for later
     * pages; that loader's hasMore closure reads it.
     */
    private val searchHasMoreData = MutableLiveData<Boolean>()
    private val searchMembersPagingData = MutableLiveData<Resource<ArrayList<MemberInfo>>>()
    private val individualChatEventData = MutableLiveData<Event<ChatRoom>>()
    private val operatorStatusData = MutableLiveData<Boolean>()
    private val superGroupData = MutableLiveData<Boolean>()
    private val muteSuccessData = MutableLiveData<Event<Unit>>()
    private val banSuccessData = MutableLiveData<Event<Unit>>()
    private val removeSuccessData = MutableLiveData<Event<Unit>>()
    private val operatorAddedData = MutableLiveData<Event<Unit>>()
    private val operatorRemovedData = MutableLiveData<Event<Unit>>()

    // Public
    val channelLoading: LiveData<Boolean> = channelLoadingData
    val members: LiveData<ArrayList<MemberInfo>> = membersData
    val loadingMore: LiveData<Boolean> = loadingMoreData
    val membersResult: LiveData<Resource<ArrayList<MemberInfo>>> = membersResultData
    val groupChannelEvent: LiveData<Event<ChatRoom>> = groupChannelEventData
    /**
     * Satisfies the base class's loading property with this class's own flag, which every network
     * action toggles.
     */
    override val loading: LiveData<Boolean> = loadingData
    val searching: LiveData<Boolean> = searchingData
    val userLeftEvent: LiveData<Event<Unit>> = userLeftEventData
    val bannedStatusEvent: LiveData<Event<Boolean>> = bannedStatusEventData
    val refreshing: LiveData<Boolean> = refreshingData
    val progress: LiveData<Boolean> = progressData
    val searchLoading: LiveData<Boolean> = searchLoadingData
    val searchResults: LiveData<ArrayList<MemberInfo>> = searchResultsData
    val searchHasMore: LiveData<Boolean> = searchHasMoreData
    val searchMembersPaging: LiveData<Resource<ArrayList<MemberInfo>>> = searchMembersPagingData
    val individualChatEvent: LiveData<Event<ChatRoom>> = individualChatEventData
    val operatorStatus: LiveData<Boolean> = operatorStatusData
    val superGroup: LiveData<Boolean> = superGroupData
    val muteSuccess: LiveData<Event<Unit>> = muteSuccessData
    val banSuccess: LiveData<Event<Unit>> = banSuccessData
    val removeSuccess: LiveData<Event<Unit>> = removeSuccessData
    val operatorAdded: LiveData<Event<Unit>> = operatorAddedData
    val operatorRemoved: LiveData<Event<Unit>> = operatorRemovedData

    /**
     * Starts the fetch as soon as the factory builds the view model, with the refresh indicator
     * on.
     */
    init {
        loadChannel()
    }

    /**
     * Builds a paged loader for the pages after page one of the current query and publishes it;
     * search() has already fetched page one itself. It first cancels any earlier search page
     * stream so that it cannot keep appending into searchResultsData. If either the channel or the
     * query is missing, it shows an error instead.
     */
    fun loadSearchResults() {
        cancelMembersLoad()

        val customGroupChannel = currentGroupChannelData.value
        val query = searchQueryData.value
        if (customGroupChannel != null && query != null) {
            val searchPagedLoader: Resource<ArrayList<MemberInfo>> =
                PagedLoaderBuilder<ArrayList<MemberInfo>>()
                    .setHasMore {
                        // Reads the flag that the previous page posted; because postValue lands
                        // later on the main thread, this may briefly lag one page behind.
                        searchHasMore.value == true
                    }
                    .setPageLoader { page ->
                        loadGroupChannelMembersUseCase.apply(
                            MemberListParams(
                                groupChannel = customGroupChannel,
                                nicknameContains = query,
                                pageNumber = page,
                                isMuted = showMutedParticipants,
                                isBanned = showBannedParticipants,
                                handlerId = SEARCH_MEMBERS_HANDLER_ID
                            )
                        ).map {
                            // This runs on the thread of the page request rather than the main
                            // thread, hence postValue.
                            searchHasMoreData.postValue(it.hasMore)

                            ArrayList(it.members)
                        }.toObservable()
                    }
                    .setRecordsPerPage(20)
                    .build()

            // Items from this loader reach searchResultsData only once its response is handed to
            // subscribeMembers.
            searchMembersPagingData.postValue(searchPagedLoader)
        } else {
            showUnknownError()
        }
    }

    /**
     * If the last load failed, the retry goes through loadChannel, which also clears every
     * subscription, including any search in flight.
     */
    fun beginSearching() {
        searchingData.value = true

        if (needsReload)
            loadChannel()
    }

    /**
     * Only the searching flag is reset; the query, results and hasMore keep their last values.
     */
    fun endSearching() {
        clearSearching()
    }

    /**
     * Called on the main thread, since it uses setValue rather than postValue.
     */
    fun clearSearching() {
        searchingData.value = false
    }

    /**
     * Only flips the progress flag; no work in this class reads it.
     */
    fun showProgress() {
        progressData.postValue(true)
    }

    /**
     * Appends each search page into searchResultsData. On error it marks that there are no more
     * search pages, which stops the loader's hasMore check.
     */
    fun subscribeMembers(autoLoadResponse: AutoLoadResponse<ArrayList<MemberInfo>>) {
        membersDisposable = autoLoadResponse.observeItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { customChannelMembers ->
                    searchResultsData.appendAll(customChannelMembers)
                },
                {
                    searchHasMoreData.postValue(false)
                    showUnknownError()
                    Logger.d(it)
                }
            )

        // Kept in disposables as well as in membersDisposable, so loadChannel's
        // disposables.clear() ends this stream too.
        disposables.add(membersDisposable!!)
    }

    /**
     * Does nothing until a load has set customChannelData, and does nothing for the current user's
     * own row. It obtains the one-to-one channel for the member and then fetches it again by URL,
     * so that the emitted value is a ChatRoom.
     */
    fun startIndividualChat(customChannelMember: MemberInfo) {
        customChannelData?.let { channelData ->
            if (channelData.me.userId != customChannelMember.userId) {
                loadingData.postValue(true)

                disposables.add(createIndividualChatUseCase
                    .loadForMember(customChannelMember.userId)
                    .flatMap { findGroupChannelByUrlUseCase.fetch(it.groupChannel.url) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { customGroupChannel ->
                            loadingData.postValue(false)

                            // The same kind of result goes out on groupChannelEvent here, but on
                            // individualChatEvent in startUserChat, so observers must tell the two
                            // sources apart.
                            groupChannelEventData.setEvent(customGroupChannel)
                        },
                        {
                            loadingData.postValue(false)
                            showUnknownError()
                            Logger.d(it)
                        }
                    ))
            }
        }
    }

    /**
     * Silently does nothing before the channel has loaded. The duration is passed in seconds as an
     * Int, and success triggers a quiet reload through onMemberBanned.
     */
    fun banMember(customChannelMember: MemberInfo, muteBanDuration: MuteDuration) {
        currentGroupChannelData.value?.let { customGroupChannel ->
            loadingData.postValue(true)

            disposables.add(chatRepository
                .banUser(customGroupChannel.groupChannel, customChannelMember.userId, "Channel admin banned a member", muteBanDuration.timeInSeconds.toInt())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onMemberBanned()
                    },
                    {
                        loadingData.postValue(false)
                        showUnknownError()
                        Logger.d(it)
                    }
                ))
        }
    }


    /**
     * Releases, by id, the two member-query handlers and the two channel listeners. loadChannel
     * calls it before every fetch and onCleared calls it at the end, so the listener ids are free
     * again when the next load re-subscribes them.
     */
    fun unsubscribeAll() {
        loadGroupChannelMembersUseCase.clearHandler(MEMBERS_HANDLER_ID)
        loadGroupChannelMembersUseCase.clearHandler(SEARCH_MEMBERS_HANDLER_ID)
        channelChangeListenerUseCase.purge(USER_LEFT_CHAT_HANDLER_ID)
        channelChangeListenerUseCase.purge(CHANNEL_BANNED_STATUS_CHANGED_HANDLER_ID)
    }

    /**
     * An empty query resets results and hasMore and returns before any request. Otherwise it
     * fetches page one filtered by nickname, then either builds a loader for the further pages or
     * cancels the search page stream. Example: query "an" with hasMore true posts page one, sets
     * hasMore true and calls loadSearchResults.
     */
    fun search(query: String) {
        // Posted before the empty check so that loadSearchResults, which runs later from the
        // main-thread result callback, reads this query.
        searchQueryData.postValue(query)
        if (query.isEmpty()) {
            searchResultsData.postValue(arrayListOf())
            searchHasMoreData.postValue(false)
            return
        }

        searchLoadingData.postValue(true)

        // Disposing the previous page-one request stops an older, slower query from overwriting
        // the results of this one.
        searchDisposable?.dispose()

        currentGroupChannelData.value?.let { customGroupChannel ->
            searchDisposable = loadGroupChannelMembersUseCase
                .apply(
                    MemberListParams(
                        groupChannel = customGroupChannel,
                        nicknameContains = query,
                        pageNumber = 1,
                        isMuted = showMutedParticipants,
                        isBanned = showBannedParticipants,
                        handlerId = SEARCH_MEMBERS_HANDLER_ID
                    )
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // This callback runs on the main thread, after the query posted above has
                        // been applied.
                        searchLoadingData.postValue(false)
                        searchResultsData.postValue(ArrayList(it.members))

                        it.hasMore.let { hasMore ->
                            searchHasMoreData.postValue(hasMore)
                            // When page one already holds every match, any leftover page stream
                            // from an earlier query is stopped, so it cannot append foreign
                            // results.
                            if (hasMore) {
                                loadSearchResults()
                            } else {
                                cancelMembersLoad()
                            }

                        }
                    },
                    {
                        showUnknownError()
                        searchLoadingData.postValue(false)
                        searchHasMoreData.postValue(false)
                        Logger.d(it)
                    }
                )

            // Kept in disposables as well as searchDisposable, so loadChannel's
            // disposables.clear() also cancels a running search.
            disposables.add(searchDisposable!!)
        } ?: showUnknownError()
    }

    /**
     * Affects only the stream started by subscribeMembers; the stream from subscribeMemberPages
     * keeps running.
     */
    fun cancelMembersLoad() {
        membersDisposable?.dispose()
    }

    fun hideProgress() {
        progressData.postValue(false)
    }

    /**
     * Unlike startIndividualChat, this works from a bare user id, needs no loaded channel and
     * makes no self check.
     */
    fun startUserChat(userId: String) {
        loadingData.postValue(true)

        disposables.add(
            createIndividualChatUseCase
                .loadForMember(userId)
                .flatMap { findGroupChannelByUrlUseCase.fetch(it.groupChannel.url) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { customGroupChannel ->
                        loadingData.postValue(false)

                        individualChatEventData.setEvent(customGroupChannel)
                    },
                    {
                        loadingData.postValue(false)
                        showUnknownError()
                        Logger.d(it)
                    })
        )
    }

    /**
     * Like the other moderation calls, it does nothing before a load and reloads the channel
     * quietly through onMemberRemoved on success.
     */
    fun removeMember(customChannelMember: MemberInfo) {
        currentGroupChannelData.value?.let { customGroupChannel ->
            loadingData.postValue(true)

            disposables.add(chatRepository.unbanUser(customChannelMember.userId, customGroupChannel.groupChannel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onMemberRemoved()
                    },
                    {
                        loadingData.postValue(false)
                        showUnknownError()
                        Logger.d(it)
                    }
                ))
        }
    }

    /**
     * Listens for banned-status changes of this channelUrl under its own handler id. Only a banned
     * record emits an event, and errors are only logged, with no error shown to the user.
     */
    fun subscribeBannedStatus() {
        disposables.add(channelChangeListenerUseCase.loadLots(CHANNEL_BANNED_STATUS_CHANGED_HANDLER_ID, channelUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ record ->
                if (record.isBanned) {
                    bannedStatusEventData.setEvent(true)
                }
            }, {
                Logger.d(it)
            })
        )
    }

    /**
     * Requires the loaded channel; success emits operatorAdded and reloads, so the list shows the
     * changed role.
     */
    fun addOperator(customChannelMember: MemberInfo) {


        currentGroupChannelData.value?.let { customGroupChannel ->
            loadingData.postValue(true)

            disposables.add(chatRepository.addOperator(customGroupChannel.groupChannel, customChannelMember.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onOperatorAdded()
                    },
                    {
                        loadingData.postValue(false)
                        showUnknownError()
                        Logger.d(it)
                    }
                ))
        }
    }

    /**
     * Requires the loaded channel; success goes through onOperatorRemoved, which reloads without
     * the refresh indicator.
     */
    fun removeOperator(customChannelMember: MemberInfo) {
        currentGroupChannelData.value?.let { customGroupChannel ->
            loadingData.postValue(true)

            disposables.add(chatRepository.unmuteUser(customGroupChannel.groupChannel, customChannelMember.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onOperatorRemoved()
                    },
                    {
                        loadingData.postValue(false)
                        showUnknownError()
                        Logger.d(it)
                    }
                ))
        }
    }


    /**
     * Every emission from the listener fires userLeftEvent, whatever the record holds; errors also
     * surface as an error to the user.
     */
    fun subscribeUserLeft() {
        disposables.add(channelChangeListenerUseCase.listKeys(USER_LEFT_CHAT_HANDLER_ID, channelUrl)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                userLeftEventData.setEvent(Unit)
            }, {
                showUnknownError()
                Logger.d(it)
            }))
    }

    /**
     * Appends the main list's later pages into membersData. The subscription is held only in
     * disposables, so only loadChannel or clearing the view model stops it. On error it posts
     * false for loadingMore, which also ends the loader's hasMore.
     */
    fun subscribeMemberPages(autoLoadResponse: AutoLoadResponse<ArrayList<MemberInfo>>) {
        disposables.add(autoLoadResponse.observeItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { customChannelMembers ->
                    membersData.appendAll(customChannelMembers)
                },
                {
                    loadingMoreData.postValue(false)
                    showUnknownError()
                    Logger.d(it)
                }
            ))
    }

    /**
     * Requires the loaded channel. Unlike ban, remove and the operator calls, a successful mute
     * does not reload the channel.
     */
    fun muteMember(customChannelMember: MemberInfo, muteBanDuration: MuteDuration) {
        currentGroupChannelData.value?.let { customGroupChannel ->
            val muteRequest = if(muteBanDuration == MuteDuration.FOREVER)
                chatRepository.muteUser(customGroupChannel.groupChannel, customChannelMember.userId, "Channel admin muted a member", muteBanDuration.timeInSeconds.toInt())
            else
                chatRepository.muteUser(customGroupChannel.groupChannel, customChannelMember.userId, "Channel admin muted a member", muteBanDuration.timeInSeconds.toInt())

            // The request built above does not start until subscribe, so setting loading here
            // still comes before any network work.
            loadingData.postValue(true)
            disposables.add(muteRequest
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        onMuteCompleted()
                    },
                    {
                        loadingData.postValue(false)
                        showUnknownError()
                        Logger.d(it)
                    }
                ))
        }
    }

    /**
     * Does a full reset and reload; refreshing is true by default, and the moderation callbacks
     * pass false so their reload shows no refresh indicator. It cancels all subscriptions and
     * handlers, fetches the channel by URL, publishes the operator and super-group flags, fills
     * the member list, and then re-subscribes the two channel listeners.
     */
    fun loadChannel(refreshing: Boolean = true) {
        // Clearing first stops older searches, page streams and listeners from posting into the
        // fields while the new load runs.
        disposables.clear()
        unsubscribeAll()
        refreshingData.postValue(refreshing)
        channelLoadingData.postValue(false)

        disposables.add(findGroupChannelByUrlUseCase.fetch(channelUrl)
            .flatMap { customGroupChannel ->
                // This runs on an io thread, so the live values are posted.
                val memberChannel = customGroupChannel.groupChannelCustomData as MemberChannel

                // Whether the current user is an admin of this channel decides the operator flag
                // the screen receives.
                operatorStatusData.postValue(memberChannel.me.isAdmin)
                superGroupData.postValue(customGroupChannel.isSuperGroup())

                // A super group's members are fetched from the server page by page. Any other
                // channel already carries its full member list in the custom data, as handled
                // after this block.
                if (customGroupChannel.isSuperGroup()) {
                    return@flatMap loadGroupChannelMembersUseCase
                        .apply(
                            MemberListParams(
                                groupChannel = customGroupChannel,
                                nicknameContains = "",
                                pageNumber = 1,
                                isMuted = showMutedParticipants,
                                isBanned = showBannedParticipants,
                                handlerId = MEMBERS_HANDLER_ID
                            )
                        )
                        .map { members ->
                            membersData.postValue(ArrayList(members.members))
                            // The hasMore of page one is stored here because the loader's hasMore
                            // closure reads loadingMore, the public view of the same field.
                            loadingMoreData.postValue(members.hasMore)

                            membersResultData.postValue(PagedLoaderBuilder<ArrayList<MemberInfo>>()
                                .setHasMore {
                                    // The first check after the build may run before the value
                                    // posted just above has been applied.
                                    loadingMore.value == true
                                }
                                .setPageLoader { page ->
                                    loadGroupChannelMembersUseCase
                                        .apply(
                                            MemberListParams(
                                                groupChannel = customGroupChannel,
                                                nicknameContains = "",
                                                pageNumber = page,
                                                isMuted = showMutedParticipants,
                                                isBanned = showBannedParticipants,
                                                handlerId = MEMBERS_HANDLER_ID
                                            )
                                        ).map { nextPage ->
                                            loadingMoreData.postValue(nextPage.hasMore)
                                            // Each later page refreshes the hasMore flag before
                                            // its members are appended by subscribeMemberPages.
                                            ArrayList(nextPage.members)
                                        }.toObservable()
                                }
                                .setRecordsPerPage(20)
                                .build())

                            // The map returns the channel so that both branches produce the same
                            // single-channel result for the subscriber.
                            customGroupChannel
                        }
                }

                // Non-super groups show the whole embedded list with no further pages, so
                // loadingMore is cleared.
                membersData.postValue(ArrayList(memberChannel.channelMembers))
                loadingMoreData.postValue(false)

                return@flatMap Single.just(customGroupChannel)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { customGroupChannel ->
                    customChannelData = customGroupChannel.groupChannelCustomData as MemberChannel
                    // customChannelData is set at once in this callback, but
                    // currentGroupChannelData changes only after the post, a main-loop turn later.
                    refreshingData.postValue(false)
                    currentGroupChannelData.postValue(customGroupChannel)

                    // Both listeners are subscribed again after each load, because the clear and
                    // unsubscribeAll at the start removed them.
                    subscribeUserLeft()
                    subscribeBannedStatus()

                    loadingData.postValue(false)
                },
                {
                    refreshingData.postValue(false)
                    // Marks the failure so that the next beginSearching call retries the load.
                    needsReload = true
                    loadingData.postValue(false)
                    showUnknownError()
                    Logger.d(it)
                }
            ))
    }

    /**
     * After a ban, the reload turns loading off in its own callbacks, since this path never clears
     * it directly.
     */
    private fun onMemberBanned() {
        removeSuccessData.setEvent(Unit)
        loadChannel(false)
    }

    /**
     * The reload refreshes the member list after removal, and it turns off the loading flag set in
     * removeMember.
     */
    private fun onMemberRemoved() {
        operatorRemovedData.setEvent(Unit)
        loadChannel(false)
    }

    /**
     * Reloads so that the list reflects the new operator; loading is cleared by the reload's
     * callbacks.
     */
    private fun onOperatorAdded() {
        operatorAddedData.setEvent(Unit)
        loadChannel(false)
    }

    /**
     * Reloads quietly; the reload turns off the loading flag set in removeOperator.
     */
    private fun onOperatorRemoved() {
        banSuccessData.setEvent(Unit)
        loadChannel(false)
    }

    /**
     * No reload follows a mute, so the loading flag is cleared here instead.
     */
    private fun onMuteCompleted() {
        loadingData.postValue(false)
        muteSuccessData.setEvent(Unit)
    }

    /**
     * After the base class's cleanup, the id-keyed handlers are released as well.
     */
    override fun onCleared() {
        super.onCleared()
        unsubscribeAll()
    }

    /**
     * Passes its stored arguments straight to the view model constructor.
     */
    class ParticipantsViewModelFactory(private val chatRepository: ChannelRepository,
                                       private val findGroupChannelByUrlUseCase: ChannelLoader,
                                       private val createIndividualChatUseCase: GroupChannelLoader<String>,
                                       private val loadGroupChannelMembersUseCase: GroupChannelMembersLoader,
                                       private val channelChangeListenerUseCase: DiamondQueryService,
                                       private val channelUrl: String,
                                       private val showMutedParticipants: Boolean,
                                       private val showBannedParticipants: Boolean) : ViewModelProvider.Factory {
        /**
         * create ignores modelClass and always builds ChatParticipantsViewModel, so the cast is
         * unchecked.
         */
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChatParticipantsViewModel(chatRepository, findGroupChannelByUrlUseCase, createIndividualChatUseCase, loadGroupChannelMembersUseCase, channelChangeListenerUseCase, channelUrl, showMutedParticipants, showBannedParticipants) as T
        }
    }

    /**
     * Separate ids for the main list and for search let each member query's handler be cleared on
     * its own; the two listener ids are purged by unsubscribeAll.
     */
    companion object {
        private const val MEMBERS_HANDLER_ID = "members handler id"
        private const val SEARCH_MEMBERS_HANDLER_ID = "search members handler id"
        private const val USER_LEFT_CHAT_HANDLER_ID = "CHAT_PARTICIPANTS_USER_LEFT_CHAT_HANDLER_ID"
        private const val CHANNEL_BANNED_STATUS_CHANGED_HANDLER_ID = "CHAT_PARTICIPANTS_CHANNEL_BANNED_STATUS_CHANGED_HANDLER_ID"
    }
}
