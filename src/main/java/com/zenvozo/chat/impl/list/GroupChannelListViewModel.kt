/*
 * Backs a group chat channel list screen with a main list, a search list and paging for both, all
 * exposed as LiveData. On creation it fills the main list from the repository. It then waits for
 * the connection stream to report connected, replaces the list with the first page, rebuilds the
 * pager and subscribes realtime listeners that upsert or remove rooms by channel url. The view
 * turns the pagers from refreshPages and nextPages back into calls to loadPagedChannels and
 * loadNextPage, which append pages and update the has-more flags. Subscriptions go into the
 * inherited disposables, and onCleared releases every handler id in the companion object.
 */
package com.zenvozo.chat.impl.list

import app.chat.ChannelByHandlerLoader
import app.chat.ChannelListFlowLoader
import app.chat.ChannelLoader
import app.chat.ChannelPageLoader
import app.chat.DiamondQueryService
import app.chat.GroupChannelListMapper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import exception.SendbirdException
import ui.widget.AutoLoadResponse
import ui.widget.PagedLoaderBuilder
import ui.widget.Resource
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import app.ui.Event
import app.ui.upsert as addOrReplace
import app.ui.appendAll as appendItems
import livedata.removeItems as removeWhere
import app.ui.setEvent as sendEvent
import timber.log.Timber
import app.channel.model.BannedUserRecord
import app.channel.model.ChannelRepository
import app.channel.model.CustomChannelMessageRef
import app.channel.model.GroupChannelPage
import app.channel.model.GroupChannelUserPair
import app.chat5.ChatRoom
import app.channel.HiddenState

/**
 * Each private MutableLiveData below has a read-only LiveData twin for the view, so only this
 * class writes state. The one-shot work (first load, connect, search, paging) is kept apart from
 * the long-lived realtime listeners. Rooms in both lists are matched only by groupChannel.url.
 */
class GroupChannelListViewModel(
    private val chatRepository: ChannelRepository ,
    private val loadNextGroupChannelsUseCase: ChannelByHandlerLoader ,
    private val refreshGroupChannelsUseCase: ChannelListFlowLoader ,
    private val channelChangeListenerUseCase: DiamondQueryService ,
    private val searchForChannelsUseCase: ChannelPageLoader ,
    private val findGroupChannelByUrlUseCase: ChannelLoader ,
    private val groupChannelsMapper: GroupChannelListMapper
) : ErrorHandlingViewModel() {

    private val channelsLiveData: MutableLiveData<ArrayList<ChatRoom>> = MutableLiveData()
    val channels: LiveData<ArrayList<ChatRoom>> = channelsLiveData

    private val hasNextLiveData = MutableLiveData<Boolean>()
    var hasNext: LiveData<Boolean> = hasNextLiveData
        private set

    private val refreshPagesLiveData = MutableLiveData<Resource<GroupChannelPage>>()
    val refreshPages: LiveData<Resource<GroupChannelPage>> = refreshPagesLiveData

    private val loadingLiveData = MutableLiveData<Boolean>()
    override var loading: LiveData<Boolean> = loadingLiveData

    private val refreshingLiveData = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = refreshingLiveData

    private val searchActiveLiveData = MutableLiveData<Boolean>()
    var searchActive: LiveData<Boolean> = searchActiveLiveData
        private set

    private val searchLoadingLiveData = MutableLiveData<Boolean>()
    var searchLoading: LiveData<Boolean> = searchLoadingLiveData
        private set

    private val searchResultsLiveData = MutableLiveData<ArrayList<ChatRoom>>()
    val searchResults: LiveData<ArrayList<ChatRoom>> = searchResultsLiveData

    private val searchHasNextLiveData = MutableLiveData<Boolean>()
    var searchHasNext: LiveData<Boolean> = searchHasNextLiveData
        private set

    private val nextPagesLiveData = MutableLiveData<Resource<GroupChannelPage>>()
    val nextPages: LiveData<Resource<GroupChannelPage>> = nextPagesLiveData

    /**
     * Wrapped in Event so that a left-channel signal is handled once, even if the observer
     * re-subscribes.
     */
    private val leftChannelEventsLiveData = MutableLiveData<Event<Unit>>()
    val leftChannelEvents: LiveData<Event<Unit>> = leftChannelEventsLiveData

    /**
     * Set to true when connecting fails and to false when it succeeds, so onResume retries only
     * after a failure.
     */
    private var autoLoadNeeded = false

    /**
     * Left holding its disposed value after dispose, so once loadPagedChannels has run,
     * isAutoLoadIdle reports false for the rest of this view model's life.
     */
    private var autoLoadDisposable: Disposable? = null
    private var connectionDisposable: Disposable? = null
    private var searchDisposable: Disposable? = null
    private var pagedLoadDisposable: Disposable? = null

    /**
     * Order matters: loadInitialChannels shows the getAllChannels result first.
     * connectAndLoadChannels then overwrites the list with the first page once connected, and
     * after that the paged load blocks later initial loads from writing.
     */
    init {
        loadInitialChannels()
        connectAndLoadChannels()
    }

    /**
     * Each handler id registered with the repository or the change listener service is released
     * here, so neither keeps delivering to a cleared view model. The removal results are
     * subscribed without callbacks because nothing is left to update.
     */
    override fun onCleared() {
        super.onCleared()
        chatRepository.removeConnectionHandler(
            CHANNELS_CONNECTION_HANDLER_ID
        ).subscribe()
        chatRepository.removeHandler(
            CHANNELS_TYPING_STATUS_HANDLER_ID
        ).subscribe()
        chatRepository.removeHandler(
            CHANNELS_HANDLER_ID
        ).subscribe()
        chatRepository.removeHandler(
            CHANNELS_SEARCH_HANDLER_ID
        ).subscribe()
        channelChangeListenerUseCase.purge(
            CHANNELS_CHANGE_HANDLER_ID
        )
        channelChangeListenerUseCase.purge(
            CHANNELS_READ_STATUS_CHANGED_HANDLER_ID
        )
        channelChangeListenerUseCase.purge(
            CHANNELS_BANNED_STATUS_CHANGED_HANDLER_ID
        )
        channelChangeListenerUseCase.purge(
            CHANNEL_REMOVED_MESSAGE_HANDLER_ID
        )
        channelChangeListenerUseCase.purge(
            CHANNELS_USER_LEFT_CHAT_HANDLER_ID
        )
        channelChangeListenerUseCase.purge(
            USER_JOINED_CHAT_HANDLER_ID
        )
    }

    /**
     * Always posts refreshing true, but starts a new connection only if the last connect attempt
     * ended in an error.
     */
    fun onResume() {
        refreshingLiveData.postValue(true)
        if (autoLoadNeeded) {
            connectAndLoadChannels()
        }
    }

    /**
     * Delegates to resetRefreshState, so both names have the same effect.
     */
    fun clearRefreshState() {
        resetRefreshState()
    }

    /**
     * Clearing hasNext also stops any pager built by buildRefreshPages or buildNextPages, since
     * both read it through hasNextChannels.
     */
    fun resetRefreshState() {
        refreshingLiveData.postValue(false)
        hasNextLiveData.postValue(false)
    }

    fun refreshChannels() {
        connectAndLoadChannels()
    }

    fun exitSearchMode() {
        searchActiveLiveData.value = false
    }

    fun enterSearchMode() {
        searchActiveLiveData.value = true
    }

    /**
     * Each call disposes the previous search first, so only the latest query can write results. A
     * late result for an old query is therefore never shown.
     */
    fun searchChannels(query: String) {
        // An empty query clears results without calling the search use case, disposes any running
        // search and resets searchLoading.
        if (query.isEmpty()) {
            searchDisposable?.dispose()
            searchLoadingLiveData.value = false
            searchResultsLiveData.value = arrayListOf()
            searchHasNextLiveData.value = false
            return
        }
        searchLoadingLiveData.value = true
        searchDisposable?.dispose()
        searchDisposable = searchForChannelsUseCase.fetchGroupChannelPage(
            query, PAGE_SIZE, CHANNELS_SEARCH_HANDLER_ID
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                searchLoadingLiveData.value = false
                searchResultsLiveData.value = ArrayList(it)
                // With PAGE_SIZE 10, a result of 10 rooms sets hasMore to true and builds a search
                // pager. A result of 7 or 0 sets it to false and disposes any running search page
                // load.
                val hasMore = it.isNotEmpty() && it.size >= PAGE_SIZE
                searchHasNextLiveData.value = hasMore
                if (hasMore) {
                    buildNextPages()
                } else {
                    cancelPagedLoad()
                }
            }, {
                // Results are left as they were on failure, and only the loading and has-more
                // flags are reset.
                dismissLoadingState()
                searchLoadingLiveData.value = false
                searchHasNextLiveData.value = false
                Timber.e(it)
            })
        // The search is also held in searchDisposable so that the next query can dispose it on its
        // own without clearing the others.
        disposables.add(searchDisposable!!)
    }

    private fun cancelPagedLoad() {
        pagedLoadDisposable?.dispose()
    }

    /**
     * Stops any paged load of the main list before publishing a new pager, so pages from the old
     * list are not appended to the fresh first page.
     */
    private fun resetChannelPages() {
        autoLoadDisposable?.dispose()
        buildRefreshPages()
    }

    /**
     * The view observes refreshPages, and its pager asks for more only while the main list's
     * hasNext is true. Each page comes from the next-page use case keyed by CHANNELS_HANDLER_ID;
     * the page index argument is ignored.
     */
    fun buildRefreshPages() {
        refreshPagesLiveData.value = PagedLoaderBuilder<GroupChannelPage>()
            .setHasMore { hasNextChannels() }
            .setPageLoader { _ ->
                loadNextGroupChannelsUseCase.fetch(CHANNELS_HANDLER_ID).toObservable()
            }
            .setRecordsPerPage(PAGE_SIZE)
            .build()
    }

    /**
     * Same setup as buildRefreshPages but keyed by CHANNELS_SEARCH_HANDLER_ID. Continuing still
     * depends on the main list's hasNext through hasNextChannels, not on searchHasNext.
     */
    private fun buildNextPages() {
        cancelPagedLoad()
        nextPagesLiveData.value = PagedLoaderBuilder<GroupChannelPage>()
            .setHasMore { hasNextChannels() }
            .setPageLoader { _ ->
                loadNextGroupChannelsUseCase.fetch(
                    CHANNELS_SEARCH_HANDLER_ID
                ).toObservable()
            }
            .setRecordsPerPage(PAGE_SIZE)
            .build()
    }

    /**
     * A null value counts as false, so no pager continues before a first page has set hasNext.
     */
    private fun hasNextChannels(): Boolean = hasNext.value == true

    // True while no paged load of the main list has been started
    private fun isAutoLoadIdle(): Boolean = autoLoadDisposable == null

    /**
     * The result is mapped to rooms, and empty rooms are dropped. The list is written only while
     * no paged load has started, so this call never replaces a list that already has appended
     * pages.
     */
    fun loadInitialChannels() {
        disposables.add(
            chatRepository
                .getAllChannels(1, 32000)
                .map(groupChannelsMapper)
                .map { groupChannels ->
                    groupChannels.filter { it.isEmpty().not() }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (isAutoLoadIdle()) {
                            channelsLiveData.value = ArrayList(it)
                        }
                    },
                    {
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * Each connection event runs on the io scheduler. A false value throws inside flatMap, which
     * turns into an onError that ends the stream and reaches the error branch of
     * connectAndLoadChannels. Each true value starts a fresh fetch of the first page.
     */
    private fun reconnectWithRefresh(): Flowable<GroupChannelPage> {
        return chatRepository.observeConnection(CHANNELS_CONNECTION_HANDLER_ID)
            .observeOn(Schedulers.io())
            .flatMap { connected ->
                if (!connected) {
                    throw IllegalStateException("User is not connected to the chat.")
                }
                refreshGroupChannelsUseCase.fetchGroupChannels(PAGE_SIZE, CHANNELS_HANDLER_ID)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Detaches the previous connection subscription from disposables and unregisters its handler
     * id. This way a repeat connect does not leave a second connection handler registered under
     * the same id.
     */
    private fun removeConnectionListener() {
        if (connectionDisposable != null) {
            disposables.remove(connectionDisposable!!)
        }
        chatRepository.removeHandler(CHANNELS_CONNECTION_HANDLER_ID).subscribe()
    }

    /**
     * loading is posted because onResume may call this from any thread. The success branch runs
     * for each page the stream emits: it replaces the list, publishes a new pager and adds the
     * realtime listener subscriptions to disposables again.
     */
    private fun connectAndLoadChannels() {
        loadingLiveData.postValue(true)
        removeConnectionListener()
        connectionDisposable = reconnectWithRefresh()
            .subscribe(
                { customGroupChannels ->
                    channelsLiveData.value = ArrayList(customGroupChannels.channels)
                    updateHasNext(customGroupChannels)
                    resetChannelPages()
                    subscribeRealtimeHandlers()
                    loadingLiveData.value = false
                    autoLoadNeeded = false
                },
                {
                    // Marks that a retry is needed on the next onResume. It also clears hasNext so
                    // that no pager requests pages for a list that never loaded.
                    autoLoadNeeded = true
                    loadingLiveData.value = false
                    hasNextLiveData.value = false
                    Timber.e(it)
                }
            )
        disposables.add(connectionDisposable!!)
    }

    /**
     * Appends each page to the main list and copies its hasMore into hasNext, which is what the
     * pager from buildRefreshPages checks before asking for the next page.
     */
    fun loadPagedChannels(autoLoadResponse: AutoLoadResponse<GroupChannelPage>) {
        autoLoadDisposable = autoLoadResponse.observeItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    channelsLiveData.appendItems(it.channels)
                    updateHasNext(it)
                },
                {
                    // Setting hasNext to false on an error stops the pager, so a failing page is
                    // not requested again automatically.
                    hasNextLiveData.value = false
                    dismissLoadingState()
                    Timber.e(it)
                }
            )

        disposables.add(autoLoadDisposable!!)
    }

    /**
     * The search-list counterpart of loadPagedChannels: pages are appended to searchResults, and
     * searchHasNext follows each page's hasMore.
     */
    fun loadNextPage(autoLoadResponse: AutoLoadResponse<GroupChannelPage>) {
        pagedLoadDisposable = autoLoadResponse.observeItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    searchResultsLiveData.appendItems(it.channels)
                    searchHasNextLiveData.value = it.hasMore
                },
                {
                    searchHasNextLiveData.value = false
                    dismissLoadingState()
                    Timber.e(it)
                }
            )

        disposables.add(pagedLoadDisposable!!)
    }

    /**
     * The only setter of hasNext from page data, shared by the first page and later pages of the
     * main list.
     */
    private fun updateHasNext(it: GroupChannelPage) {
        hasNextLiveData.value = it.hasMore
    }

    /**
     * Starts one independent lookup per url, so the results may arrive in any order and each one
     * updates the lists on its own. Rooms the loader returns empty are filtered out and change
     * nothing.
     */
    fun lookupChannelsByUrls(channelUrls: ArrayList<String>) {
        channelUrls.forEach { url ->
            disposables.add(
                findGroupChannelByUrlUseCase.execute(url, true)
                    .filter { !it.isEmpty() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // A joined room is upserted or removed according to its hidden state.
                            // A room the user has not joined is removed by its url.
                            if (it.isJoined()) {
                                handleChannelMembership(it)
                            } else {
                                removeChannelByUrl(it.groupChannel.url)
                            }
                        },
                        {
                            // This error code drops the channel from the list
                            if (it is SendbirdException && it.code == 400108) {
                                removeChannelByUrl(url)
                            }
                            Timber.e(it)
                        }
                    )
            )
        }
    }

    /**
     * The main list is always pruned. The search list is pruned only while search mode is on, so
     * results of a closed search are left as they were.
     */
    private fun removeChannelByUrl(url: String) {
        channelsLiveData.removeWhere { it.groupChannel.url == url }
        if (searchActiveLiveData.value == true) {
            searchResultsLiveData.removeWhere { it.groupChannel.url == url }
        }
    }

    private fun removeChannel(channel: ChatRoom) {
        removeChannelByUrl(channel.groupChannel.url)
    }

    /**
     * Only rooms whose hiddenState is UNHIDDEN stay listed; every other hidden state removes the
     * room from both lists.
     */
    private fun handleChannelMembership(channel: ChatRoom) {
        if ((channel.groupChannel.hiddenState == HiddenState.UNHIDDEN)) {
            handleMembershipUpdate(channel)
        } else {
            removeChannel(channel)
        }
    }

    /**
     * Upserts into the main list and, in search mode, into the search results. Writing
     * searchHasNext back to itself turns a null into false and sends the current value to
     * observers again.
     */
    private fun handleMembershipUpdate(channel: ChatRoom) {
        upsertChannelInto(channel, channelsLiveData)
        if (searchActiveLiveData.value == true) {
            upsertChannelInto(
                channel, searchResultsLiveData
            )
            searchHasNextLiveData.value =
                searchHasNextLiveData.value == true
        }
    }

    /**
     * The predicate matches by channel url, so an update replaces the room with the same url
     * rather than adding a duplicate.
     */
    private fun upsertChannelInto(
        channel: ChatRoom, target: MutableLiveData<ArrayList<ChatRoom>>
    ) {
        target.addOrReplace(
            channel
        ) { it.groupChannel.url == channel.groupChannel.url }
    }

    /**
     * On success only the one-shot event is sent; this method does not take the room out of the
     * lists.
     */
    fun leaveChannel(item: ChatRoom) {
        disposables.add(
            chatRepository.hideChannel(item.groupChannel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        leftChannelEventsLiveData.sendEvent(Unit)
                    },
                    {
                        // If archiving fails, the channel is put back into the lists with its
                        // current data.
                        handleMembershipUpdate(item)
                        dismissLoadingState()
                        Timber.e(it)
                    }
                )
        )
    }

    /**
     * The last observeOn wins, so results reach the lists on the main thread. Records whose
     * isBanned is false are ignored.
     */
    private fun setupBannedStatusListener(): Disposable {
        return channelChangeListenerUseCase.loadLots(
            CHANNELS_BANNED_STATUS_CHANGED_HANDLER_ID, null
        )
            .observeOn(
                Schedulers.io()
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: BannedUserRecord ->
                    if (result.isBanned) {
                        removeChannelByUrl(result.channel.url)
                    }
                },
                { Timber.e(it) }
            )
    }

    /**
     * The one listener that goes through handleChannelMembership, so a change that hides a room
     * removes it instead of upserting it.
     */
    private fun setupChannelChangeListener(): Disposable {
        return channelChangeListenerUseCase.findAllByKey(CHANNELS_CHANGE_HANDLER_ID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { groupChannel ->
                    handleChannelMembership(groupChannel)
                },
                { Timber.e(it) }
            )
    }

    /**
     * Each removed-message record carries its room, which is upserted so that the list shows the
     * room's current data.
     */
    private fun setupChannelRemovedListener(): Disposable {
        return channelChangeListenerUseCase.listRecords(
            CHANNEL_REMOVED_MESSAGE_HANDLER_ID, null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { groupChannel: CustomChannelMessageRef ->
                    handleMembershipUpdate(groupChannel.customGroupChannel)
                },
                {
                    dismissLoadingState()
                    Timber.e(it)
                }
            )
    }

    /**
     * Upserts the room sent with each read status change.
     */
    private fun setupReadStatusListener(): Disposable {
        return channelChangeListenerUseCase.findAllByKeyAndName(
            CHANNELS_READ_STATUS_CHANGED_HANDLER_ID, null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { groupChannel ->
                    handleMembershipUpdate(groupChannel)
                },
                { Timber.e(it) }
            )
    }

    /**
     * Upserts the room sent with each typing status change.
     */
    private fun setupTypingStatusListener(): Disposable {
        return channelChangeListenerUseCase.findAllByKey(
            CHANNELS_TYPING_STATUS_HANDLER_ID
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { groupChannel ->
                    handleMembershipUpdate(groupChannel)
                },
                { Timber.e(it) }
            )
    }

    /**
     * Upserts the room sent on a user-joined event.
     */
    private fun setupUserJoinedListener(): Disposable {
        return channelChangeListenerUseCase.findByOwnerCode(USER_JOINED_CHAT_HANDLER_ID, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { groupChannel ->
                    handleMembershipUpdate(groupChannel)
                },
                {
                    dismissLoadingState()
                    Timber.e(it)
                }
            )
    }

    /**
     * Removes the room named in each user-left pair from the lists.
     */
    private fun setupUserLeftListener(): Disposable {
        return channelChangeListenerUseCase.listEntries(CHANNELS_USER_LEFT_CHAT_HANDLER_ID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result: GroupChannelUserPair ->
                    removeChannelByUrl(result.groupChannel.url)
                },
                {
                    dismissLoadingState()
                    Timber.e(it)
                }
            )
    }

    /**
     * Runs only after a first page has loaded, so the listeners update a list that already exists.
     * Each listener keeps its own handler id, and onCleared releases those ids.
     */
    private fun subscribeRealtimeHandlers() {
        disposables.add(setupChannelChangeListener())
        disposables.add(setupTypingStatusListener())
        disposables.add(setupReadStatusListener())
        disposables.add(setupBannedStatusListener())
        disposables.add(setupChannelRemovedListener())
        disposables.add(setupUserJoinedListener())
        disposables.add(setupUserLeftListener())
    }

    /**
     * A handler id has to match between registering and removing. PAGE_SIZE sets both the
     * requested page size and the full-page test used by searchChannels.
     */
    companion object {
        const val PAGE_SIZE = 10
        const val CHANNELS_CONNECTION_HANDLER_ID =
            "CONNECTION_HANDLER_GROUP_CHANNEL_LIST"
        const val CHANNELS_HANDLER_ID = "CHANNELS_LIST_HANDLER_ID"
        const val CHANNELS_SEARCH_HANDLER_ID = "CHANNELS_SEARCH_LIST_HANDLER_ID"
        const val CHANNELS_TYPING_STATUS_HANDLER_ID =
            "CHANNELS_TYPING_STATUS_HANDLER"
        const val CHANNEL_REMOVED_MESSAGE_HANDLER_ID =
            "CHANNEL_REMOVED_MESSAGE_HANDLER_ID"
        const val CHANNELS_USER_LEFT_CHAT_HANDLER_ID =
            "CHANNELS_USER_LEFT_CHAT_HANDLER_ID"
        const val CHANNELS_BANNED_STATUS_CHANGED_HANDLER_ID =
            "CHANNELS_BANNED_STATUS_CHANGED_HANDLER_ID"
        const val CHANNELS_CHANGE_HANDLER_ID = "CHANNELS_CHANGE_HANDLER"
        const val CHANNELS_READ_STATUS_CHANGED_HANDLER_ID =
            "CHANNELS_READ_STATUS_CHANGED_HANDLER_ID"
        const val USER_JOINED_CHAT_HANDLER_ID =
            "CHANNELS_USER_JOINED_CHAT_HANDLER_ID"
    }

    /**
     * Holds the same dependencies as the view model and passes them on unchanged.
     */
    class ViewModelFactory(
        private val chatRepository: ChannelRepository ,
        private val loadNextGroupChannelsUseCase: ChannelByHandlerLoader ,
        private val refreshGroupChannelsUseCase: ChannelListFlowLoader ,
        private val channelChangeListenerUseCase: DiamondQueryService ,
        private val searchForChannelsUseCase: ChannelPageLoader ,
        private val findGroupChannelByUrlUseCase: ChannelLoader ,
        private val groupChannelsMapper: GroupChannelListMapper
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Builds this view model whatever modelClass is asked for. The cast is unchecked, so the
         * factory fits only requests for this class.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return GroupChannelListViewModel(
                chatRepository = chatRepository ,
                loadNextGroupChannelsUseCase = loadNextGroupChannelsUseCase ,
                refreshGroupChannelsUseCase = refreshGroupChannelsUseCase ,
                channelChangeListenerUseCase = channelChangeListenerUseCase ,
                searchForChannelsUseCase = searchForChannelsUseCase ,
                findGroupChannelByUrlUseCase = findGroupChannelByUrlUseCase ,
                groupChannelsMapper = groupChannelsMapper
            ) as T
        }
    }
}
