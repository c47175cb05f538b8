/*
 * Backs a screen listing archived group channels, keeping the list in LiveData in step with the
 * chat connection. At construction it subscribes to connection changes, and each time the link is
 * up it fetches a first page of up to 10 channels. That page replaces the list, its hasMore flag
 * is stored in connected, and a fresh paged loader is posted. The screen feeds that loader's
 * response back through handleAutoLoadResponse, which appends later pages until hasMore or an
 * error turns connected false. loadChannelsByUrls updates or drops single channels, and onRefresh
 * restarts the whole chain.
 */
package com.zenvozo.chat.impl.archived

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.ui.appendAll
import app.ui.removeFirstMatch
import app.ui.upsert
import logging.Logger
import app.chat5.ChatRoom
import ui.widget.AutoLoadResponse
import ui.widget.Resource as PagedLoader
import exception.SendbirdException
import ui.widget.PagedLoaderBuilder
import app.channel.model.ChannelRepository
import app.channel.model.GroupChannelPage
import app.chat.ChannelByHandlerLoader
import app.chat.ChannelListLoader2
import app.chat.ChannelLoader

class ArchivedChannelListViewModel(
    private val chatRepository: ChannelRepository,
    private val loadNextGroupChannelsUseCase: ChannelByHandlerLoader,
    private val refreshGroupChannelsUseCase: ChannelListLoader2,
    private val findGroupChannelByUrlUseCase: ChannelLoader,
) : ErrorHandlingViewModel() {

    /**
     * Each of these is removed from disposables before it is replaced, so only the latest paging
     * and connection subscriptions stay tracked.
     */
    private var autoLoadDisposable: Disposable? = null
    private var channelDisposable: Disposable? = null

    private val mutableChannels = MutableLiveData<ArrayList<ChatRoom>>()
    val channels: LiveData<ArrayList<ChatRoom>> = mutableChannels
    /**
     * Holds the last page's hasMore flag as well as link state; it is false after a drop or an
     * error, and the paged loader reads it to decide whether to ask for more.
     */
    private val mutableConnected = MutableLiveData<Boolean>()
    val connected: LiveData<Boolean> = mutableConnected
    private val mutableChannelsResponse = MutableLiveData<PagedLoader<GroupChannelPage>>()
    val channelsResponse: LiveData<PagedLoader<GroupChannelPage>> = mutableChannelsResponse

    private val mutableLoading = MutableLiveData<Boolean>()
    /**
     * In this class loading is only ever set to false, through dismissLoading.
     */
    override val loading: LiveData<Boolean> get() = mutableLoading
    private val mutableRefreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = mutableRefreshing

    private var reloadOnResume: Boolean = false

    init {
        observeChannelUpdates()
    }

    private fun observeChannelUpdates() {
        unsubscribeConnection()
        channelDisposable = reconnectWithChannelList()
            .subscribe({
                // The channels are copied into a new list, so a first page replaces everything
                // shown, including pages appended earlier.
                mutableChannels.postValue(arrayListOf(*it.channels.toTypedArray()))
                postLoadState(it)
                // A new paged loader is posted after each first page, so paging starts over after
                // every reload.
                restartAutoLoad()
            }, {
                showUnknownError()
                mutableConnected.postValue(false)
                Logger.d(it)
            })

        // channelDisposable was assigned just above, so the !! cannot fail here.
        disposables.add(channelDisposable!!)
    }

    private fun unsubscribeConnection() {
        channelDisposable?.let { disposables.remove(it) }
        // Also subscribes to the repository call keyed by the connection handler id, ignoring its
        // result, before a new connection stream is opened.
        chatRepository.getChannelMembers(CONNECTION_HANDLER_ARCHIVED_GROUP_CHANNEL_LIST).subscribe()
    }

    private fun reconnectWithChannelList(): Flowable<GroupChannelPage> {
        return chatRepository.observeConnection(CONNECTION_HANDLER_ARCHIVED_GROUP_CHANNEL_LIST)
            .observeOn(Schedulers.io())
            .flatMap {
                // A false connection value (the link dropped) shows an error and clears connected,
                // and the stream goes on, so the list reloads when the link comes back.
                if (!it) {
                    showUnknownError()
                    mutableConnected.postValue(false)
                    return@flatMap Flowable.empty<GroupChannelPage>()
                }
                // flatMap starts a fresh fetch for each true value without cancelling one still in
                // flight, so both can emit.
                refreshGroupChannelsUseCase.fetchGroupChannels(10, ARCHIVED_CHANNEL_LIST_HANDLER_ID)
                    .toFlowable()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun postLoadState(customGroupChannels: GroupChannelPage) {
        // Example: a page with hasMore = false posts false, so the loader's setHasMore check
        // returns false and no further page is requested.
        mutableConnected.postValue(customGroupChannels.hasMore)
    }

    private fun restartAutoLoad() {
        autoLoadDisposable?.let { disposables.remove(it) }
        loadAutoLoadPage()
    }

    private fun loadAutoLoadPage() {
        mutableChannelsResponse.postValue(
            PagedLoaderBuilder<GroupChannelPage>()
                .setHasMore { connected.value == true }
                .setPageLoader { _ ->
                    (loadNextGroupChannelsUseCase.fetch(ARCHIVED_CHANNEL_LIST_HANDLER_ID)).toObservable()
                }
                .setRecordsPerPage(10).build()
        )
    }

    fun handleAutoLoadResponse(autoLoadResponse: AutoLoadResponse<GroupChannelPage>)  {
        // The previous auto-load subscription is removed from the tracked set before a new one is
        // made, as in restartAutoLoad.
        autoLoadDisposable?.let { disposables.remove(it) }
        autoLoadDisposable = autoLoadResponse.observeItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Later pages are appended rather than replacing the list.
                mutableChannels.appendAll(it.channels)
                postLoadState(it)
            }, {
                // Setting connected false here also stops further paging.
                mutableConnected.postValue(false)
                showUnknownError()
                Logger.d(it)
            })
        disposables.add(autoLoadDisposable!!)
    }

    /**
     * refreshing stays true until dismissLoading is called; no load path in this class clears it.
     */
    fun onRefresh() {
        // Posted: the screen's network callback calls this on the connectivity thread.
        mutableRefreshing.postValue(true)
        // A refresh sets reloadOnResume, so the channel list is reloaded.
        reloadOnResume = true
        // reloadOnResume was set just above, so this branch always runs and restarts the
        // connection subscription.
        if (reloadOnResume) {
            observeChannelUpdates()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // After the base class cleans up, subscribes to the repository's event calls for both
        // handler ids, ignoring their results.
        chatRepository.observeEvents(CONNECTION_HANDLER_ARCHIVED_GROUP_CHANNEL_LIST).subscribe()
        chatRepository.observeEvents(ARCHIVED_CHANNEL_LIST_HANDLER_ID).subscribe()
    }

    fun dismissLoading() {
        hideLoading()
    }

    private fun hideLoading() {
        // setValue, unlike the postValue calls elsewhere, must run on the main thread.
        mutableRefreshing.setValue(false)
        mutableLoading.setValue(false)
    }

    private fun addChannel(channel: ChatRoom) {
        // Channels are matched by groupChannel.url, so a channel that is already listed is updated
        // in place rather than added twice.
        mutableChannels.upsert(channel, predicate = {
            it.groupChannel.url == channel.groupChannel.url
        })
    }

    /**
     * Each URL gets its own lookup, tracked in disposables, and results reach the main thread in
     * any order.
     */
    fun loadChannelsByUrls(channelUrls: ArrayList<String>) {
        channelUrls.forEach { url ->
            disposables.add(findGroupChannelByUrlUseCase.execute(url, true)
                .filter { !it.isEmpty() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ chatRoom ->
                    if (chatRoom.isJoined()) {
                        addChannel(chatRoom)
                    } else {
                        dropChannel(chatRoom)
                    }
                }, {
                    // Error code 400108 drops the channel from the list
                    if (it is SendbirdException && it.code == 400108) {
                        dropChannel(url)
                    }
                    // Other errors are only logged and leave the list unchanged.
                    Logger.d(it)
                }))
        }
    }

    private fun dropChannel(channelUrl: String) {
        mutableChannels.removeFirstMatch { it.groupChannel.url == channelUrl }
    }

    private fun dropChannel(channel: ChatRoom) {
        dropChannel(channel.groupChannel.url)
    }

    class Factory(
        private val chatRepository: ChannelRepository,
        private val loadNextGroupChannelsUseCase: ChannelByHandlerLoader,
        private val refreshGroupChannelsUseCase: ChannelListLoader2,
        private val findGroupChannelByUrlUseCase: ChannelLoader,
    ) : ViewModelProvider.Factory {

        /**
         * modelClass is not checked; this always builds an ArchivedChannelListViewModel and casts
         * it to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ArchivedChannelListViewModel(
                chatRepository,
                loadNextGroupChannelsUseCase,
                refreshGroupChannelsUseCase,
                findGroupChannelByUrlUseCase
            ) as T
        }
    }

    private companion object {
        /**
         * Key for page fetches in both loaders and for one of the onCleared event calls; the
         * connection key below scopes the connection stream.
         */
        const val ARCHIVED_CHANNEL_LIST_HANDLER_ID = "ARCHIVED_CHANNEL_LIST_HANDLER_ID"
        private const val CONNECTION_HANDLER_ARCHIVED_GROUP_CHANNEL_LIST =
            "CONNECTION_HANDLER_ARCHIVED_GROUP_CHANNEL_LIST"
    }
}
