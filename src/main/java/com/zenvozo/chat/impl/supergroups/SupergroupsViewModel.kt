/*
 * Loads the public supergroup channel list and exposes it, plus loading, joining, selection and
 * error state, as LiveData for a screen. Every call runs its work on the IO scheduler and applies
 * results on the main thread, with each subscription added to the inherited disposables. Later
 * pages from auto-load are appended, and channels fetched by URL or joined are upserted, keyed by
 * group channel URL. A failed full load sets a flag so that refreshIfNeeded retries it. On clear,
 * the loader is told to leave the handler by its name.
 */
package com.zenvozo.chat.impl.supergroups

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.chat.ChannelLoader
import app.chat.PublicChannelsLoader
import app.channel.model.ChannelRepository
import app.chat5.ChatRoom
import app.ui.Event
import app.ui.appendAll
import app.ui.setEvent
import app.ui.upsert

import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel

import exception.SendbirdException

import io.intercom.android.sdk.Intercom
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import logging.AppLogger

import ui.widget.AutoLoadResponse
import ui.widget.Resource

class SupergroupsViewModel(
    private val chatRepository: ChannelRepository,
    private val loadPublicChannelsUseCase: PublicChannelsLoader,
    private val findGroupChannelByUrlUseCase: ChannelLoader
) : ErrorHandlingViewModel() {
    private val _loading = MutableLiveData<Boolean>()
    override val loading: LiveData<Boolean> = _loading

    private val _channels = MutableLiveData<ArrayList<ChatRoom>>()
    val channels: LiveData<ArrayList<ChatRoom>> = _channels

    private val _selectedChannel = MutableLiveData<ChatRoom>()
    val selectedChannel: LiveData<ChatRoom> = _selectedChannel

    private val _autoLoading = MutableLiveData<Boolean>()
    val autoLoading: LiveData<Boolean> = _autoLoading

    private val _publicChannels = MutableLiveData<Resource<ArrayList<ChatRoom>>>()
    val publicChannels: LiveData<Resource<ArrayList<ChatRoom>>> = _publicChannels

    private val _errorEvent = MutableLiveData<Event<Unit>>()
    val errorEvent: LiveData<Event<Unit>> = _errorEvent

    private val _joining = MutableLiveData<Boolean>()
    val joining: LiveData<Boolean> = _joining

    /**
     * The name string must stay identical to the one passed to leaveChannel in onCleared.
     */
    private val publicChannelsHandler: PublicChannelsLoader.Handler =
        PublicChannelsLoader.Handler("public channels handler", 100)

    /**
     * Set true only when a full load fails and cleared on success, so refreshIfNeeded reloads only
     * after a failure.
     */
    private var shouldReload = false

    companion object {
        private const val SUPERGROUP_NOT_JOINED = 400750
    }

    /**
     * Loading starts at construction, before any observer attaches.
     */
    init {
        loadChannels()
    }

    class Factory(
        private val chatRepository: ChannelRepository,
        private val loadPublicChannelsUseCase: PublicChannelsLoader,
        private val findGroupChannelByUrlUseCase: ChannelLoader
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * The cast is unchecked, so this factory only works when asked for SupergroupsViewModel.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SupergroupsViewModel(
                chatRepository,
                loadPublicChannelsUseCase,
                findGroupChannelByUrlUseCase
            ) as T
        }
    }

    fun loadChannels() {
        // postValue is used here because loadChannels can be called from any thread; the callbacks
        // below run on the main thread and set values directly.
        _loading.postValue(true)
        disposables.add(loadPublicChannelsUseCase.loadPublicChannels(publicChannelsHandler)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ customChannelPage ->
                _channels.value = ArrayList(customChannelPage.channels)
                _autoLoading.value = false
                shouldReload = false
                _loading.value = false

            }, {
                _loading.value = false
                // Marks the list as stale so the next refreshIfNeeded call retries the load.
                shouldReload = true
                showUnknownError()
                AppLogger.instance.d(it)
            }))
    }

    fun refresh() {
        loadChannels()
    }

    private fun upsertChannel(channel: ChatRoom, liveData: MutableLiveData<ArrayList<ChatRoom>>) {
        liveData.upsert(channel) { it.groupChannel.url == channel.groupChannel.url }
    }

    fun joinChannel(item: ChatRoom) {
        _joining.value = true
        disposables.add(chatRepository.acceptInvite(item.groupChannel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The joined channel replaces the list entry with the same URL before it is
                // selected.
                _channels.upsert(item) { it.groupChannel.url == item.groupChannel.url }
                _selectedChannel.value = item
                _joining.value = false
                Intercom.client().logEvent("Buy_Sell-${item.groupChannelCustomData.channelName}")
            }, {
                // Only a SendbirdException whose code equals SUPERGROUP_NOT_JOINED raises
                // errorEvent; any other failure shows the generic error.
                if (it is SendbirdException) {
                    if (it.code == SUPERGROUP_NOT_JOINED) {
                        _errorEvent.setEvent(Unit)
                    } else {
                        showUnknownError()
                    }
                } else {
                    showUnknownError()
                }
                // The joining flag is cleared on both paths.
                _joining.value = false
                AppLogger.instance.d(it)
            }))
    }

    fun handleAutoLoad(autoLoadResponse: AutoLoadResponse<ArrayList<ChatRoom>>) {
        disposables.add(autoLoadResponse.observeItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each emitted batch is appended to the current list; autoLoading is reset only on
                // failure here.
                _channels.appendAll(it)
            }, {
                _autoLoading.value = false
                showUnknownError()
                AppLogger.instance.d(it)
            }))
    }

    fun refreshIfNeeded() {
        if (shouldReload) {
            loadChannels()
        }
    }

    fun loadChannelsByUrls(channelUrls: ArrayList<String>) {
        channelUrls.forEach {
            // One independent request is made per URL, so results can be upserted in any order.
            disposables.add(findGroupChannelByUrlUseCase.execute(it, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    upsertChannel(it, _channels)
                }, { AppLogger.instance.d(it) }))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches the handler registered under the same name as publicChannelsHandler.
        loadPublicChannelsUseCase.leaveChannel("public channels handler")
    }
}
