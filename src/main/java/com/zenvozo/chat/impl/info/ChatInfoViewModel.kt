/*
 * Backs a chat channel's info screen: it loads the channel for channelUrl, works out what the
 * current user may do, publishes counts, and runs member actions such as rename, mute, leave,
 * close, exit, delete and opening a one-to-one chat. Each action is an Rx chain that runs on the
 * io scheduler and delivers on the main thread. It toggles loading, is added to disposables, and
 * reports failures through showUnknownError and Logger. The shared state is currentChannel: most
 * actions read its value and do nothing while it is null, so the fetch started in init has to
 * succeed before they act. After a successful load, three change listeners are registered under
 * fixed handler IDs, and onCleared purges them by the same IDs.
 */
package com.zenvozo.chat.impl.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import app.chat.ChannelLoader
import app.chat.DiamondQueryService
import app.chat.FileMessageSummaryLoader
import app.chat.GroupChannelLoader
import app.chat5.ChatRoom
import app.channel.model.ChannelRepository
import app.channel.model.MemberChannel
import app.channel.model.MemberInfo
import app.core3.ChatSdk
import logging.Logger
import app.ui.Event
import app.ui.setEvent

import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.people.api.data.models.Member

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * channelUrl identifies the channel for every fetch and every listener registration made by this
 * ViewModel.
 */
class ChatInfoViewModel(
    private val chatRepository: ChannelRepository,
    private val findGroupChannelByUrlUseCase: ChannelLoader,
    private val createIndividualChatUseCase: GroupChannelLoader<String>,
    private val channelChangeListenerUseCase: DiamondQueryService,
    private val loadGroupChannelCountsUseCase: FileMessageSummaryLoader,
    val channelUrl: String
) : ErrorHandlingViewModel() {

    /**
     * Set only when loadChannel fails. retryLoad fetches again only while this is true.
     */
    private var needsReload = false

    /**
     * Last ChatRoom fetched or reposted here. It is null until the first load succeeds, and every
     * action method starts from its value.
     */
    private val currentChannel = MutableLiveData<ChatRoom>()
    val currentChannelLive: LiveData<ChatRoom> = currentChannel

    /**
     * Fired only after deleteChannel succeeds. Leaving, closing and exiting use navigateEvent
     * instead.
     */
    private val exitEvent = MutableLiveData<Event<Unit>>()
    val exitEventLive: LiveData<Event<Unit>> = exitEvent

    /**
     * Plain Unit rather than an Event wrapper. It is posted after a rename, once currentChannel
     * already holds the refetched channel.
     */
    private val reloadEvent = MutableLiveData<Unit>()
    val reloadEventLive: LiveData<Unit> = reloadEvent

    /**
     * The three permission flags are written only by applyPermissions.
     */
    private val canEditName = MutableLiveData<Boolean>()
    val canEditNameLive: LiveData<Boolean> = canEditName

    private val canMuteToggle = MutableLiveData<Boolean>()
    val canMuteToggleLive: LiveData<Boolean> = canMuteToggle

    private val canLeave = MutableLiveData<Boolean>()
    val canLeaveLive: LiveData<Boolean> = canLeave

    /**
     * Fired after leave, close or exit succeeds, and on every emission of the user-left listener.
     */
    private val navigateEvent = MutableLiveData<Event<Unit>>()
    val navigateEventLive: LiveData<Event<Unit>> = navigateEvent

    /**
     * Carries true when a banned-status change names the current user.
     */
    private val muteEvent = MutableLiveData<Event<Boolean>>()
    val muteEventLive: LiveData<Event<Boolean>> = muteEvent

    /**
     * Overrides the base class member. It is set true in init and cleared when the first load
     * succeeds.
     */
    override val loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loading

    /**
     * Carries the full name of the member who would become admin, set by checkAdminMembers.
     */
    private val messageEvent = MutableLiveData<Event<String>>()
    val messageEventLive: LiveData<Event<String>> = messageEvent

    private val notAdminEvent = MutableLiveData<Event<Unit>>()
    val notAdminEventLive: LiveData<Event<Unit>> = notAdminEvent

    /**
     * The three counts are filled by loadChannel from the summary result: memberCount from
     * mutedUsersCount, pendingCount from bannedUsersCount, unreadCount from mediaCount.
     */
    private val memberCount = MutableLiveData<Int>()
    val memberCountLive: LiveData<Int> = memberCount

    private val pendingCount = MutableLiveData<Int>()
    val pendingCountLive: LiveData<Int> = pendingCount

    private val unreadCount = MutableLiveData<Int>()
    val unreadCountLive: LiveData<Int> = unreadCount

    /**
     * Carries the one-to-one ChatRoom opened by startIndividualChat. currentChannel is left
     * unchanged.
     */
    private val channelUpdateEvent = MutableLiveData<Event<ChatRoom>>()
    val channelUpdateEventLive: LiveData<Event<ChatRoom>> = channelUpdateEvent

    /**
     * Set true by retryLoad and false by hideRetryIndicator; loadChannel does not touch it.
     */
    private val channelLoading = MutableLiveData<Boolean>()
    val channelLoadingLive: LiveData<Boolean> = channelLoading

    /**
     * True while a channel fetch is in flight. It becomes false once the channel arrives or the
     * fetch fails.
     */
    private val retrying = MutableLiveData<Boolean>()
    val retryingLive: LiveData<Boolean> = retrying

    /**
     * Loading is raised before the first fetch so the screen shows progress until loadChannel's
     * success handler clears it.
     */
    init {
        loading.value = true

        loadChannel()
    }

    /**
     * Renames, then refetches by channelUrl so currentChannel reflects server state rather than
     * the local object. Nothing happens when no channel is loaded.
     */
    fun renameGroup(newGroupName: String) {

        currentChannelLive.value?.groupChannel?.let {
            loading.value = true

            disposables.add(
                chatRepository.renameChannel(it, newGroupName)
                    .flatMap { findGroupChannelByUrlUseCase.fetch(channelUrl) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ customGroupChannel ->
                        loading.value = false
                        currentChannel.value = customGroupChannel
                        reloadEvent.postValue(Unit)
                        // Permissions are recomputed from the refetched channel, since the rename
                        // result alone does not update the flags.
                        applyPermissions(customGroupChannel)
                    }, {
                        loading.value = false
                        showUnknownError()
                        Logger.d(it)
                    })
            )
        }
    }

    /**
     * Every emission of the user-left listener moves the screen away; the emitted value is not
     * inspected.
     */
    private fun observeUserLeftChat() {
        disposables.add(
            channelChangeListenerUseCase.listKeys(USER_HANDLER_ID, channelUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    navigateEvent.setEvent(Unit)
                }, {
                    showUnknownError()
                    Logger.d(it)
                })
        )
    }

    /**
     * A ban event for the current user raises muteEvent. Any other banned-status change reloads
     * the channel.
     */
    private fun observeBannedStatus() {
        disposables.add(
            channelChangeListenerUseCase.loadLotsFiltered(BANNED_HANDLER_ID, channelUrl, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Matching is by fullName, not userId. For example, a banned user whose
                    // fullName equals ChatSdk.currentUser's fullName raises muteEvent(true); a ban
                    // of anyone else triggers loadChannel.
                    if (it.isBanned && it.user.fullName == ChatSdk.currentUser?.fullName) {
                        muteEvent.setEvent(true)
                    } else {
                        loadChannel()
                    }
                }, {
                    Logger.d(it)
                })
        )
    }

    /**
     * Any muted-status change triggers a full reload, so permissions and counts are recomputed.
     */
    private fun observeMutedStatus() {
        disposables.addAll(
            channelChangeListenerUseCase.findByOwnerCode(MUTED_HANDLER_ID, channelUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadChannel()
                }, {
                    showUnknownError()
                    Logger.d(it)
                })
        )
    }

    /**
     * Purges by the same IDs used at registration; if the companion IDs changed on only one side,
     * the listeners would outlive this ViewModel.
     */
    private fun removeChannelHandlers() {
        channelChangeListenerUseCase.purge(USER_HANDLER_ID)
        channelChangeListenerUseCase.purge(BANNED_HANDLER_ID)
        channelChangeListenerUseCase.purge(MUTED_HANDLER_ID)
    }

    private fun applyPermissions(newChannel: ChatRoom) {
        canLeave.postValue(!newChannel.groupChannel.isFrozen && !newChannel.isSuperGroup())

        val canEdit =
            !newChannel.groupChannel.isFrozen && !newChannel.groupChannel.isMyMuted
        if (newChannel.isSuperGroup()) {
            // In super groups, renaming and toggling mute also require me.isAdmin. This cast
            // throws ClassCastException if the custom data is not a MemberChannel.
            val customData = newChannel.groupChannelCustomData as MemberChannel
            canEditName.postValue(canEdit && customData.me.isAdmin)

            val canMute = !newChannel.groupChannel.isMyMuted && customData.me.isAdmin
            canMuteToggle.postValue(canMute)
        } else {
            canEditName.postValue(canEdit)
            canMuteToggle.postValue(!newChannel.groupChannel.isMyMuted)
        }
    }

    /**
     * Changes the notification setting without refetching. On success, the channel object captured
     * before the call is re-evaluated and reposted.
     */
    fun setChannelMuted(muted: Boolean) {
        val channel = currentChannelLive.value
        channel?.let {
            loading.value = true

            disposables.add(
                chatRepository.setNotifications(it.groupChannel, muted)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        loading.value = false
                        applyPermissions(channel)
                        // Reposting the same object notifies observers even though no new channel
                        // was fetched.
                        currentChannel.postValue(channel)
                    }, {
                        loading.value = false
                        showUnknownError()
                        Logger.d(it)
                    })
            )
        }
    }

    /**
     * Hands the admin role to another member before leaving. Completable.defer makes the cast and
     * member lookup run at subscription time on io, so their exceptions reach the error handler
     * instead of the caller.
     */
    fun leaveGroup() {
        val channel = currentChannelLive.value
        channel?.let {
            loading.value = true

            disposables.add(
                Completable.defer {
                    // Throws ClassCastException, delivered as onError, when the channel's custom
                    // data is not a MemberChannel.
                    val customData = it.groupChannelCustomData as MemberChannel
                    // The first non-admin member takes over the admin role before the admin leaves
                    val firstUserToReplaceAdmin =
                        customData.channelMembers.firstOrNull { user -> !user.isAdmin }
                            ?: throw IllegalStateException("Should be at least one not an admin member.")

                    // Strict order: add the new operator, remove the old admin (an empty id when
                    // admin is null), announce the new admin, leave, then post the leave message
                    // for non-super groups. Each step starts only after the previous one
                    // completes, and any failure skips the rest.
                    chatRepository.addOperator(it.groupChannel, firstUserToReplaceAdmin.userId)
                        .observeOn(Schedulers.io())
                        .andThen(
                            chatRepository.removeOperator(
                                customData.admin?.userId.orEmpty(),
                                it.groupChannel
                            )
                        )
                        .observeOn(Schedulers.io())
                        .andThen(
                            chatRepository.sendMessage(
                                it.groupChannel.url,
                                "%s is the group admin".format(firstUserToReplaceAdmin.fullName)
                            )
                        )
                        .andThen(chatRepository.leaveChannel(it.groupChannel))
                        .observeOn(Schedulers.io())
                        .andThen(buildLeaveMessage(channel, customData))
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        loading.value = false
                        navigateEvent.setEvent(Unit)
                    }, {
                        loading.value = false
                        showUnknownError()
                        Logger.d(it)
                    })
            )
        }
    }

    /**
     * Non-super groups get a "has left" message built from me.fullName. Super groups complete
     * without sending anything.
     */
    private fun buildLeaveMessage(
        customGroupChannel: ChatRoom,
        customData: MemberChannel
    ): Completable {
        return if (!customGroupChannel.isSuperGroup()) {
            chatRepository.sendMessage(
                customGroupChannel.groupChannel.url,
                "%s has left the group".format(customData.me.fullName)
            )
        } else {
            Completable.complete()
        }
    }

    /**
     * Freezes the channel first, so the closure notice and leave follow the freeze. The cast runs
     * eagerly on the calling thread, outside the chain, so a wrong custom-data type throws to the
     * caller.
     */
    fun closeGroup() {
        val channel = currentChannelLive.value
        channel?.let {
            loading.value = true

            val customData = it.groupChannelCustomData as MemberChannel
            disposables.add(
                chatRepository.freezeChannel(it.groupChannel)
                    .observeOn(Schedulers.io())
                    .andThen(
                        chatRepository.sendMessage(
                            it.groupChannel.url,
                            "%s has closed this group.".format(customData.me.fullName)
                        )
                    )
                    .andThen(chatRepository.leaveChannel(it.groupChannel))
                    .observeOn(Schedulers.io())
                    .andThen(buildLeaveMessage(channel, customData))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        loading.value = false
                        navigateEvent.setEvent(Unit)
                    }, {
                        loading.value = false
                        showUnknownError()
                        Logger.d(it)
                    })
            )
        }
    }

    fun checkAdminMembers() {
        currentChannelLive.value?.let {
            if (!it.isIndividualChat()) {
                val customData = it.groupChannelCustomData as MemberChannel
                if (customData.admin?.userId != customData.me.userId || customData.memberCount == 1) {
                    notAdminEvent.setEvent(Unit)
                } else {
                    val nextUserToBeAdmin = customData.channelMembers.firstOrNull { user -> !user.isAdmin }
                    nextUserToBeAdmin?.let {
                        messageEvent.setEvent(nextUserToBeAdmin.fullName)
                    }
                }
            }
        }
    }

    /**
     * Leaves without any admin handover, then posts the leave message for non-super groups.
     */
    fun exitGroup() {
        val channel = currentChannelLive.value
        channel?.let {
            loading.value = true

            val customData = it.groupChannelCustomData as MemberChannel
            disposables.add(
                chatRepository.leaveChannel(it.groupChannel)
                    .observeOn(Schedulers.io())
                    .andThen(buildLeaveMessage(channel, customData))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        loading.value = false
                        navigateEvent.setEvent(Unit)
                    }, {
                        loading.value = false
                        showUnknownError()
                        Logger.d(it)
                    })
            )
        }
    }

    /**
     * Fetches the channel, publishes it with its permissions, then loads the counts; success on
     * the main thread clears loading and registers the three listeners. On failure, loading stays
     * true and needsReload is set so retryLoad can fetch again.
     */
    fun loadChannel() {
        retrying.postValue(true)
        disposables.add(
            findGroupChannelByUrlUseCase.fetch(channelUrl)
                .flatMap {
                    applyPermissions(it)
                    currentChannel.postValue(it)
                    retrying.postValue(false)
                    loadGroupChannelCountsUseCase.apply(it)
                        .doOnSuccess { r ->
                            unreadCount.postValue(r.mediaCount)
                            // Each count is posted only when present, converted with toInt.
                            r.mutedUsersCount?.let { c -> memberCount.postValue(c.toInt()) }
                            r.bannedUsersCount?.let { c -> pendingCount.postValue(c.toInt()) }
                        }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading.value = false
                    // The listeners are registered only after a successful load, so a failed load
                    // leaves none of them active.
                    observeUserLeftChat()
                    observeBannedStatus()
                    observeMutedStatus()
                }, {
                    // The error handler is already on the main thread, so it sets the value
                    // directly.
                    retrying.value = false
                    needsReload = true
                    loading.value = true
                    showUnknownError()
                    Logger.d(it)
                })
        )
    }

    /**
     * Always shows the retry indicator, but fetches again only after a previous load failure.
     */
    fun retryLoad() {
        channelLoading.postValue(true)
        if (needsReload) loadChannel()
    }

    fun dismissRetryIndicator() {
        hideRetryIndicator()
    }

    fun hideRetryIndicator() {
        channelLoading.postValue(false)
    }

    /**
     * Does nothing for your own entry or when the custom data is not a MemberChannel, thanks to
     * the safe cast. The created chat is refetched by its url to obtain a full ChatRoom.
     */
    fun startIndividualChat(customChannelMember: MemberInfo) {
        currentChannelLive.value?.let {
            val customData = it.groupChannelCustomData as? MemberChannel
            if (customData != null && customData.me.userId != customChannelMember.userId) {

                loading.value = true
                disposables.add(
                    createIndividualChatUseCase.loadForMember(customChannelMember.userId)
                        .flatMap { findGroupChannelByUrlUseCase.fetch(it.groupChannel.url) }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ customGroupChannel ->
                            loading.value = false
                            channelUpdateEvent.setEvent(customGroupChannel)
                        }, {
                            loading.value = false
                            showUnknownError()
                            Logger.d(it)
                        })
                )
            }
        }
    }

    /**
     * Success emits exitEvent rather than navigateEvent, which lets the screen tell deletion apart
     * from leaving.
     */
    fun deleteChannel() {
        currentChannelLive.value?.let {
            it.groupChannel?.let { channel ->
                loading.value = true

                disposables.add(
                    chatRepository.deleteChannel(channel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loading.value = false
                            exitEvent.setEvent(Unit)
                        }, {
                            loading.value = false
                            showUnknownError()
                            Logger.d(it)
                        })
                )
            }
        }
    }

    /**
     * Removes the three listener registrations made after a successful load.
     */
    override fun onCleared() {
        super.onCleared()
        removeChannelHandlers()
    }

    /**
     * Passes its arguments straight to ChatInfoViewModel. modelClass is ignored and the result is
     * cast to T, hence the suppression.
     */
    class Factory(
        private val chatRepository: ChannelRepository,
        private val findGroupChannelByUrlUseCase: ChannelLoader,
        private val createIndividualChatUseCase: GroupChannelLoader<String>,
        private val channelChangeListenerUseCase: DiamondQueryService,
        private val loadGroupChannelCountsUseCase: FileMessageSummaryLoader,
        private val channelUrl: String
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChatInfoViewModel(
                chatRepository,
                findGroupChannelByUrlUseCase,
                createIndividualChatUseCase,
                channelChangeListenerUseCase,
                loadGroupChannelCountsUseCase,
                channelUrl
            ) as T
        }
    }

    /**
     * Handler IDs shared by registration and purge; both sides must use the same value.
     */
    companion object {
        private const val USER_HANDLER_ID = "CHAT_INFO_USER_LEFT_CHAT_HANDLER_ID"
        private const val BANNED_HANDLER_ID =
            "CHAT_INFO_CHANNEL_BANNED_STATUS_CHANGED_HANDLER_ID"
        private const val MUTED_HANDLER_ID =
            "CHAT_INFO_CHANNEL_MUTED_STATUS_CHANGED_HANDLER_ID"
    }
}
