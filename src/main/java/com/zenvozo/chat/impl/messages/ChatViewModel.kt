/*
 * Drives a chat screen for one channel, or for one thread in it when parentMessageId is not zero,
 * and exposes everything the screen shows as LiveData. Construction shows cached channel and
 * messages first. It then always calls startReconnecting, which watches the connection and, on
 * each emission, fetches the channel and first page remotely, inserts an unread divider and
 * registers the event listeners. Listener, message and connection handlers are all keyed by
 * buildHandlerId, so onCleared can remove them by rebuilding the same ids. Older pages arrive
 * through an auto-loader keyed on lastMessageTimestamp. Sends and edits are matched across two
 * emissions through a set of request ids.
 */
package com.zenvozo.chat.impl.messages

import app.analytics4.Analytics as AnalyticsExecutor
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.chat5.ChatRoom as CustomGroupChannel
import app.chat5.FileMessageRequest
import app.chat5.SendUserMessageRequest as UserMessageRequest
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.core.utils.FileUtils
import app.message.FileMessage
import com.sendbird.android.message.ThumbnailSize
import app.message.UserMessage
import app.chat3.MuteState as MutedState
import app.chat3.BaseMember as User
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.HashSet
import app.ui.Event
import livedata.addItem
import livedata.removeItems
import livedata.replaceItem
import app.ui.setEvent as sendEvent
import app.channel.model.ChannelRepository
import app.channel.model.SharedItem
import app.channel.model.MessageListParams
import app.channel.model.MuteDuration
import ui.widget.AutoLoadResponse
import ui.widget.PagedLoaderBuilder
import ui.widget.Resource
import feedback2.MemberSearchApi
import chat4.ChatSettingsSource
import app.model2.ChatTranslationSettings
import timber.log.Timber
import report.AnalyticsEvent
import app.account.CurrentUserInformation
import app.chat.ChannelLoader
import app.chat.ChannelLoader2
import app.chat.ChannelMessageStream
import app.chat.ChatMessageSender
import app.chat.CustomMessageSender
import app.chat.DiamondQueryService
import app.chat.GroupChannelLoader
import app.chat.MessageListLoader
import app.chat.MessageLoader
import app.chat.MessageSender
import app.chat.SimpleChannelLoader
import app.chat.TranslateMessageUseCase

/**
 * Index 0 of the message list holds the newest item: addNewMessage inserts at 0, while older pages
 * are appended at the end, whose last item supplies lastMessageTimestamp for the next page. The
 * constructor's channelUrl and parentMessageId take part in every handler id. replyFromChannelUrl
 * and replyMessageId, when both are set, name a message that is re-sent into this chat once the
 * connection succeeds.
 */
@Suppress("TooManyFunctions")
class ChatViewModel(
    private val chatRepository: ChannelRepository,
    private val settingsRepository: ChatSettingsSource,
    private val findGroupChannelByUrlUseCase: ChannelLoader,
    private val loadMessagesByTimeStampUseCase: ChannelLoader2,
    private val findLocalGroupChannelByUrlUseCase: SimpleChannelLoader,
    private val loadLocalMessagesByTimeStampUseCase: MessageListLoader,
    private val sendUserMessageUseCase: CustomMessageSender<*>,
    private val updateUserMessageUseCase: MessageSender,
    private val sendFileMessageUseCase: ChatMessageSender,
    private val channelChangeListenerUseCase: DiamondQueryService,
    private val messageReceivedListenerUseCase: ChannelMessageStream,
    private val peopleRepository: MemberSearchApi,
    private val createIndividualChatUseCase: GroupChannelLoader<String>,
    private val loadMessageUseCase: MessageLoader,
    private val translateUserMessageUseCase: TranslateMessageUseCase,
    private val analyticsExecutor: AnalyticsExecutor,
    private val currentUserInformation: CurrentUserInformation,
    val channelUrl: String,
    val parentMessageId: Long,
    private val replyFromChannelUrl: String?,
    private val replyMessageId: Long?,
) : ErrorHandlingViewModel() {

    /**
     * Suffixes for handler ids; buildHandlerId wraps each one with the channel url and
     * parentMessageId, so two screens on different channels or threads register under different
     * ids.
     */
    companion object {

        private const val CHAT_MESSAGE_RECEIVED_HANDLER_ID = "CHAT_MESSAGE_RECEIVED_HANDLER_ID"

        private const val CHAT_MESSAGES_HANDLER_ID = "CHAT MESSAGES HANDLER ID"

        private const val CHAT_CONNECTION_HANDLER_ID = "CHAT_CONNECTION_HANDLER_ID"

        private const val CHAT_CHANNEL_CHANGE_HANDLER = "CHAT_CHANNEL_CHANGE_HANDLER"

        private const val CHAT_CHANNEL_TYPING_STATUS_HANDLER_ID = "CHAT_CHANNEL_TYPING_STATUS_HANDLER_ID"

        private const val CHANNEL_FROZEN_STATUS_CHANGED_HANDLER_ID = "CHANNEL_FROZEN_STATUS_CHANGED_HANDLER_ID"

        private const val CHANNEL_BANNED_STATUS_CHANGED_HANDLER_ID = "CHANNEL_BANNED_STATUS_CHANGED_HANDLER_ID"

        private const val CHANNEL_READ_STATUS_CHANGED_HANDLER_ID = "CHANNEL_READ_STATUS_CHANGED_HANDLER_ID"

        private const val MESSAGE_REMOVED_HANDLER_ID = "MESSAGE_REMOVED_HANDLER_ID"

        private const val THREAD_CHANGED_HANDLER_ID = "THREAD_CHANGED_HANDLER_ID"

        /**
         * Used as the page size for the first and later loads, and as the paging threshold: a page
         * of 20 or more keeps hasMore true, while a page of 19 or fewer ends paging.
         */
        private const val PAGE_SIZE = 20

        private const val MUTED_STATE_CHANGED_HANDLER_ID = "MUTED_STATE_CHANGED_HANDLER_ID"

        private const val USER_LEFT_CHAT_HANDLER_ID = "CHAT_CHANNEL_USER_LEFT_CHAT_HANDLER_ID"
    }

    /**
     * Holds the message being edited; updateMessage and the update flow read its messageId, so it
     * must be assigned before updateMessage is called, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var customMessage: SharedItem

    /**
     * Alias for the base class's disposables; every subscription below is added to it.
     */
    private val compositeDisposable get() = disposables

    private fun showError() = showUnknownError()

    // Set after a failed connection so that the next start reconnects
    private var needsReconnect: Boolean = false

    /**
     * Makes loadReplyMessage run its request once, although connect's success path calls it again
     * after every reconnect.
     */
    private var replyMessageLoaded: Boolean = false

    /**
     * The current auto-load subscription, kept so that subscribeToAutoLoad can drop it before
     * subscribing again.
     */
    private var autoLoadDisposable: Disposable? = null
    /**
     * createdAt of the oldest loaded message, used as the start point for the next older page.
     * Long.MAX_VALUE means no page has set it yet, so a load starts from the newest message. Only
     * updatePaging changes it, and only while more pages remain.
     */
    private var lastMessageTimestamp: Long = Long.MAX_VALUE

    /**
     * Mirrors isFrozen of the last channel given to updateGroupChannel.
     */
    private val channelFrozenData = MutableLiveData<Boolean>()
    private val channelFrozenLiveData: LiveData<Boolean> = channelFrozenData
    private val bannedData = MutableLiveData<Event<Boolean>>()
    val bannedLiveData: LiveData<Event<Boolean>> = bannedData
    private val userLeftData = MutableLiveData<Event<Unit>>()
    val userLeftLiveData: LiveData<Event<Unit>> = userLeftData
    private val reconnectingData = MutableLiveData<Boolean>()
    val reconnectingLiveData: LiveData<Boolean> = reconnectingData
    private val activeData = MutableLiveData<Boolean>()
    val activeLiveData: LiveData<Boolean> = activeData
    /**
     * The current channel. Most actions read it and return early, or do nothing, when it is null.
     * buildHandlerId also reads its url, so handler ids depend on whether it is set.
     */
    private val groupChannelData = MutableLiveData<CustomGroupChannel>()
    val groupChannelLiveData: LiveData<CustomGroupChannel> = groupChannelData
    /**
     * Unread count taken from the channel in connect, and set to 0 by addNewMessage;
     * insertUnreadDivider reads it to place the divider.
     */
    private val unreadCountData = MutableLiveData<Int>()
    private val markedAsReadData = MutableLiveData<Event<Unit>>()
    val markedAsReadLiveData: LiveData<Event<Unit>> = markedAsReadData
    private val memberActiveData = MutableLiveData<Boolean>()
    val memberActiveLiveData: LiveData<Boolean> = memberActiveData
    /**
     * The list the screen shows. Paging and updatePaging change the current instance in place
     * before assigning it back.
     */
    private val messagesData = MutableLiveData<ArrayList<SharedItem>>()
    val messagesLiveData: LiveData<ArrayList<SharedItem>> = messagesData
    /**
     * Holds the paged loader built by setupAutoLoader; it is rebuilt after each successful
     * connect.
     */
    private val loadedMessagesData = MutableLiveData<Resource<ArrayList<SharedItem>>>()
    val loadedMessagesLiveData: LiveData<Resource<ArrayList<SharedItem>>> = loadedMessagesData
    /**
     * True while the last loaded page had at least PAGE_SIZE items; the auto-loader asks it before
     * requesting another page.
     */
    private val hasMoreData = MutableLiveData<Boolean>()
    val hasMoreLiveData: LiveData<Boolean> = hasMoreData
    private val messageSentData = MutableLiveData<Event<SharedItem>>()
    val messageSentLiveData: LiveData<Event<SharedItem>> = messageSentData
    /**
     * Fires on the first emission of a send or edit, before the message is confirmed.
     */
    private val pendingMessageData = MutableLiveData<Event<SharedItem>>()
    val pendingMessageLiveData: LiveData<Event<SharedItem>> = pendingMessageData
    private val sharedFileData = MutableLiveData<Event<Pair<File, String>>>()
    val sharedFileLiveData: LiveData<Event<Pair<File, String>>> = sharedFileData
    private val individualChatData = MutableLiveData<Event<Pair<SharedItem, CustomGroupChannel>>>()
    val individualChatLiveData: LiveData<Event<Pair<SharedItem, CustomGroupChannel>>> = individualChatData
    private val bannedUserData = MutableLiveData<User>()
    val bannedUserLiveData: LiveData<User> = bannedUserData
    private val mutedUserData = MutableLiveData<User>()
    val mutedUserLiveData: LiveData<User> = mutedUserData
    private val replyChatData = MutableLiveData<Event<Pair<SharedItem, CustomGroupChannel>>>()
    val replyChatLiveData: LiveData<Event<Pair<SharedItem, CustomGroupChannel>>> = replyChatData
    /**
     * Only changed by increment and decrement when it already holds a value; while it is null,
     * both leave it null.
     */
    private val newMessagesCountData = MutableLiveData<Int>()
    val newMessagesCountLiveData: LiveData<Int> = newMessagesCountData
    /**
     * When it holds a message, updatePaging appends a separator and this message once the last
     * page is reached.
     */
    private val threadParentData = MutableLiveData<SharedItem>()
    private val loadingData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = loadingData

    // Request ids of messages that were already emitted once as pending
    private val selectedMessageIds = HashSet<String>()
    /**
     * Read synchronously at construction, and again only in reloadChatSettings; getTranslatedText
     * and isTranslationEnabled use this copy.
     */
    private var chatSettings: ChatTranslationSettings = settingsRepository.loadChatSettingsSync()

    /**
     * Starts loading as soon as the ViewModel exists, so cached content can show before the
     * connection is up.
     */
    init {
        loadInitialMessages()
    }

    /**
     * Looks up the message's translation map by the configured target language code; returns null
     * when no translation exists for that code. The message must be a UserMessage, or the cast
     * throws ClassCastException.
     */
    fun getTranslatedText(customMessage: SharedItem): String? {
        val languageCode = chatSettings.targetLanguage.languageCode
        return (customMessage.baseMessage as UserMessage).translations[languageCode]
    }

    /**
     * Uses postValue so that it can be called from the io thread, as loadInitialMessages does
     * inside its flatMap; the frozen flag is posted with the channel so both stay in step.
     */
    private fun updateGroupChannel(customGroupChannel: CustomGroupChannel) {
        groupChannelData.postValue(customGroupChannel)
        channelFrozenData.postValue(customGroupChannel.groupChannel.isFrozen)
    }

    /**
     * Does nothing when no channel is loaded yet; success is ignored and errors are only logged.
     */
    private fun setChannelMuted(muted: Boolean) {
        groupChannelLiveData.value?.let { chatRepository.setNotifications(it.groupChannel, muted).subscribe({}, { e -> Timber.e(e) }) }
    }

    /**
     * On each read-status event, recomputes the shown messages through observeRecipients on the
     * computation scheduler. It then puts the unread divider back at the index it had before, and
     * assigns the result on the main thread.
     */
    private fun setupReadStatusListener(): Disposable {
        return channelChangeListenerUseCase.findAllByKeyAndName(
            buildHandlerId(CHANNEL_READ_STATUS_CHANGED_HANDLER_ID),
            channelUrl,
        ).observeOn(Schedulers.computation())
            .flatMap { _ ->
                val messages = messagesLiveData.value
                var updatedMessages: Flowable<ArrayList<SharedItem>>? = null
                if (messages != null) {
                    // Both the divider item and its position are captured before the reload,
                    // because the updated list may no longer contain the divider.
                    val unreadDivider = messages.firstOrNull { it.isUnreadDivider }
                    val dividerIndex = messages.indexOfFirst { it.isUnreadDivider }
                    val customGroupChannel = groupChannelLiveData.value
                    if (customGroupChannel != null) {
                        updatedMessages = loadMessagesByTimeStampUseCase
                            .observeRecipients(messages, customGroupChannel)
                            .map { updated ->
                                // keep the unread divider where it was
                                val result = ArrayList<SharedItem>(updated)
                                // Re-inserts only when the old index still fits and the updated
                                // list has no divider of its own. Example: divider at index 3 of
                                // 10 items, updated list of 10 without a divider, so it goes back
                                // at 3 and later items shift by one. An index equal to size
                                // appends it at the end.
                                if (unreadDivider != null && dividerIndex in 0..result.size &&
                                    result.none { it.isUnreadDivider }
                                ) {
                                    result.add(dividerIndex, unreadDivider)
                                }
                                result
                            }
                    }
                }
                updatedMessages
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ messagesData.value = it }, { Timber.e(it) })
    }

    /**
     * Each channel-change event replaces the stored channel on the main thread, and observers of
     * groupChannelLiveData get the new object.
     */
    private fun setupChangeChannelListener(): Disposable {
        return channelChangeListenerUseCase.findAllByKeyAndName(
            buildHandlerId(CHAT_CHANNEL_CHANGE_HANDLER),
            channelUrl,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { f -> groupChannelData.value = f },
                { e ->
                    Timber.e(e)
                },
            )
    }

    /**
     * Goes through updateGroupChannel so that the frozen flag follows each event, not just the
     * channel.
     */
    private fun setupFrozenStatusListener(): Disposable {
        return channelChangeListenerUseCase.findAllByKeyAndName(
            buildHandlerId(CHANNEL_FROZEN_STATUS_CHANGED_HANDLER_ID),
            channelUrl,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateGroupChannel(it) }, { Timber.e(it) })
    }

    /**
     * Each typing-status event replaces the stored channel, and observers re-read it.
     */
    private fun setupTypingStatusListener(): Disposable {
        return channelChangeListenerUseCase.findAllByKeyAndName(
            buildHandlerId(CHAT_CHANNEL_TYPING_STATUS_HANDLER_ID),
            channelUrl,
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ groupChannelData.value = it }, { Timber.e(it) })
    }

    /**
     * Reads the stored channel with !!, so it relies on a channel being stored. It is called only
     * from connect's success path, after connect has posted the channel. Each received message in
     * this channel or thread is added to the list, counted, and marked as read.
     */
    private fun setupMessageReceivedListener() {
        val handlerId = buildHandlerId(CHAT_MESSAGE_RECEIVED_HANDLER_ID)
        compositeDisposable.add(
            messageReceivedListenerUseCase
                .execute(
                    ChannelMessageStream.ChannelMessageRequest(
                        handlerId,
                        groupChannelData.value?.groupChannel!!,
                        parentMessageId,
                    ),
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    messagesData.addItem(event.customMessage)
                    incrementMessageCount()
                    // The read mark follows each received message while the listener is active, so
                    // messages arriving on screen do not stay unread.
                    markAsRead()
                }, { e ->
                    showError()
                    Timber.e(e)
                }),
        )
    }

    /**
     * Removes every shown item whose messageId matches the removed message. That predicate also
     * matches an unread divider built from that message, since the divider carries the same base
     * message.
     */
    private fun setupMessageRemovedListener() {
        compositeDisposable.add(
            channelChangeListenerUseCase.listRecordsFiltered(
                buildHandlerId(MESSAGE_REMOVED_HANDLER_ID),
                channelUrl,
                parentMessageId,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { removed ->
                        messagesData.removeItems { it.baseMessage.messageId == removed.messageId }
                    },
                    { e ->
                        showError()
                        Timber.e(e)
                    },
                ),
        )
    }

    private fun setupThreadChangedListener() {
        // Registered only when parentMessageId is 0, that is, on the main channel list, where
        // thread changes update a parent message shown in the list; a thread screen never
        // registers it.
        if (parentMessageId == 0L) {
            compositeDisposable.add(
                channelChangeListenerUseCase.findPeriods(
                    buildHandlerId(THREAD_CHANGED_HANDLER_ID),
                    channelUrl,
                    parentMessageId,
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { customMessage ->
                            messagesData.replaceItem(customMessage) {
                                // Replaces the shown copy that has the same messageId with the
                                // updated message.
                                it.baseMessage.messageId == customMessage.baseMessage.messageId
                            }
                        },
                        { e ->
                            showError()
                            Timber.e(e)
                        },
                    ),
            )
        }
    }

    /**
     * Muted-state events carry a channel, which goes through updateGroupChannel, so channel and
     * frozen flag are refreshed together.
     */
    private fun setupMutedStateListener() {
        compositeDisposable.addAll(
            channelChangeListenerUseCase.findByNameAndLabel(
                buildHandlerId(MUTED_STATE_CHANGED_HANDLER_ID),
                channelUrl,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ f ->
                    updateGroupChannel(f) }, { e ->
                    showError()
                    Timber.e(e)
                }),
        )
    }

    /**
     * Emits a one-shot event each time the listener reports a member leaving; the event carries no
     * data.
     */
    private fun setupUserLeftListener() {
        compositeDisposable.add(
            channelChangeListenerUseCase.listKeys(
                buildHandlerId(USER_LEFT_CHAT_HANDLER_ID),
                channelUrl,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        userLeftData.sendEvent(Unit)
                    },
                    { e ->
                        showError()
                        Timber.e(e)
                    },
                ),
        )
    }

    /**
     * Only events with isBanned true produce an event; other events are ignored.
     */
    private fun setupBannedStatusListener() {
        compositeDisposable.add(
            channelChangeListenerUseCase.loadLots(
                buildHandlerId(CHANNEL_BANNED_STATUS_CHANGED_HANDLER_ID),
                channelUrl,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it.isBanned) {
                        bannedData.sendEvent(true)
                    } }, { Timber.e(it) }),
        )
    }

    /**
     * Asks the channel to mark itself read, logging what the callback reports, and sends the
     * marked-as-read event right away without waiting for that callback.
     */
    private fun markAsRead() {
        groupChannelData.value?.groupChannel?.markAsRead { resultException ->
            Timber.e(resultException)
        }
        markedAsReadData.sendEvent(Unit)
    }

    /**
     * Fetches the channel by url, stores it, and appends its last message when there is one;
     * failures show the generic error.
     */
    fun loadChannel() {
        compositeDisposable.add(
            findGroupChannelByUrlUseCase.fetch(channelUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    groupChannelData.value = it
                    if (it.lastMessage != null) {
                        messagesData.addItem(it.lastMessage)
                    }
                }, {
                    showError()
                    Timber.e(it)
                }),
        )
    }

    /**
     * Cache-first load: reads the local channel, posts it, starts a member-status lookup for
     * one-to-one chats, then reads the newest PAGE_SIZE local messages for this thread.
     */
    private fun loadInitialMessages() {
        compositeDisposable.add(
            findLocalGroupChannelByUrlUseCase.fetch(channelUrl)
                .flatMap { customGroupChannel ->
                    updateGroupChannel(customGroupChannel)
                    if (customGroupChannel.isIndividualChat()) {
                        loadMemberStatus(customGroupChannel.memberId)
                    }
                    // Long.MAX_VALUE as the start timestamp asks for the newest page.
                    loadLocalMessagesByTimeStampUseCase.fetch(
                        MessageListParams(
                            customGroupChannel.groupChannel,
                            buildHandlerId(CHAT_MESSAGES_HANDLER_ID),
                            Long.MAX_VALUE,
                            PAGE_SIZE,
                            parentMessageId,
                            customGroupChannel.isSuperGroup(),
                        ),
                    )
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { customMessages ->
                        // only show cached messages that belong to this thread
                        if (parentMessageId == customMessages.firstOrNull()?.baseMessage?.parentMessageId) {
                            messagesData.value = ArrayList(customMessages)
                        }
                        // startReconnecting runs on success and on failure, so the remote load
                        // always follows the cache read.
                        startReconnecting()
                        setupAutoLoader()
                    },
                    { e ->
                        startReconnecting()
                        Timber.e(e)
                    },
                ),
        )
    }

    /**
     * Sets the member's active flag from the contact lookup; if the lookup fails, it falls back to
     * true.
     */
    private fun loadMemberStatus(userId: String) {
        compositeDisposable.add(
            peopleRepository.getContact(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    memberActiveData.value = response.data.isActive
                }, { e ->
                    memberActiveData.value = true
                    Timber.e(e)
                }),
        )
    }

    /**
     * True only when the current user's muted state in the channel equals MUTED.
     */
    fun isChannelMuted(customGroupChannel: CustomGroupChannel): Boolean {
        return customGroupChannel.groupChannel.myMutedState == MutedState.MUTED
    }

    fun isTranslationEnabled(): Boolean {
        return chatSettings.areChatTranslationsEnabled()
    }

    fun isFrozenChannel(customGroupChannel: CustomGroupChannel): Boolean {
        return customGroupChannel.groupChannel.isFrozen
    }

    /**
     * False while no channel is loaded, like isSuperChannel below.
     */
    fun isIndividualChannel(): Boolean = groupChannelLiveData.value?.isIndividualChat() == true

    fun isSuperChannel(): Boolean = groupChannelLiveData.value?.isSuperGroup() == true

    /**
     * Raises the reconnecting flag with postValue, so callers on any thread can use it, then
     * starts the connection flow.
     */
    private fun startReconnecting() {
        reconnectingData.postValue(true)
        connect()
    }

    /**
     * Removes any earlier connection handler under the same id first, so only one stays
     * registered. Each connection emission fetches the channel remotely, posts it and its unread
     * count, loads the newest page for this thread, copies it into an ArrayList and adds the
     * unread divider. Each success re-registers every listener under the same handler ids.
     */
    private fun connect() {
        removeConnectionHandler()
        compositeDisposable.add(
            chatRepository.observeConnection(buildHandlerId(CHAT_CONNECTION_HANDLER_ID))
                .observeOn(Schedulers.io())
                .flatMap {
                    // The second argument is passed as true here; the cache-first path uses a
                    // separate loader instead.
                    findGroupChannelByUrlUseCase.execute(channelUrl, true)
                        .observeOn(Schedulers.io())
                        .flatMap { customGroupChannel ->
                            groupChannelData.postValue(customGroupChannel)
                            unreadCountData.postValue(customGroupChannel.groupChannel.unreadMessageCount)
                            loadMessagesByTimeStampUseCase.fetch(
                                MessageListParams(
                                    customGroupChannel.groupChannel,
                                    buildHandlerId(CHAT_MESSAGES_HANDLER_ID),
                                    Long.MAX_VALUE,
                                    PAGE_SIZE,
                                    parentMessageId,
                                    customGroupChannel.isSuperGroup(),
                                ),
                            )
                        }
                        .toFlowable()
                }
                .map { ArrayList<SharedItem>(it) }
                .map { insertUnreadDivider(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ customMessages ->
                    messagesData.value = customMessages
                    onMessagesLoaded(customMessages)
                    setupAutoLoader()
                    reconnectingData.value = false
                    // Clears the retry flag, so onStart does not reconnect again after a success.
                    needsReconnect = false
                    loadReplyMessage()
                    setupMessageReceivedListener()
                    setupChangeChannelListener()
                    setupTypingStatusListener()
                    setupReadStatusListener()
                    setupFrozenStatusListener()
                    setupBannedStatusListener()
                    setupMessageRemovedListener()
                    setupThreadChangedListener()
                    setupMutedStateListener()
                    setupUserLeftListener()
                }, { e ->
                    reconnectingData.value = false
                    // Marks that onStart should retry. A network error only marks the screen
                    // inactive, while other errors show the generic error.
                    needsReconnect = true
                    if (isNetworkError(e)) {
                        setInactive()
                    } else {
                        showError()
                    }
                    Timber.e(e)
                }),
        )
    }

    private fun removeConnectionHandler() {
        chatRepository.removeConnectionHandler(buildHandlerId(CHAT_CONNECTION_HANDLER_ID)).subscribe()
    }

    /**
     * Marks the screen active and retries the connection only if the last attempt failed.
     */
    fun onStart() {
        activeData.postValue(true)
        if (needsReconnect) {
            startReconnecting()
        }
    }

    fun onStop() {
        setInactive()
    }

    fun setInactive() {
        activeData.postValue(false)
    }

    /**
     * Adds one only when a count already exists; with a null count nothing changes.
     */
    private fun incrementMessageCount() {
        newMessagesCountData.value?.let { newMessagesCountData.value = it + 1 }
    }

    private fun decrementMessageCount() {
        newMessagesCountData.value?.let { newMessagesCountData.value = it - 1 }
    }

    fun unmuteChannel() = setChannelMuted(muted = false)

    fun muteChannel() = setChannelMuted(muted = true)

    /**
     * Re-reads settings synchronously; callers use it so that translation checks see changes made
     * elsewhere.
     */
    fun reloadChatSettings() {
        chatSettings = settingsRepository.loadChatSettingsSync()
    }

    /**
     * Loads the message named by replyMessageId from replyFromChannelUrl and re-sends its text,
     * data and custom type into this channel and thread. It does this only once per ViewModel, and
     * only when both reply arguments are present.
     */
    private fun loadReplyMessage() {
        if (replyFromChannelUrl != null && replyMessageId != null && !replyMessageLoaded) {
            // Set before the request starts, so a failed load is logged and not retried on later
            // reconnects.
            replyMessageLoaded = true
            compositeDisposable.add(
                findGroupChannelByUrlUseCase.fetch(replyFromChannelUrl)
                    .flatMap {
                        loadMessageUseCase.fetch(MessageLoader.MessageIdRequest(replyMessageId, it.groupChannel))
                    }
                    .subscribeOn(Schedulers.io())
                    .subscribe({ message ->
                        val groupChannel = groupChannelLiveData.value?.groupChannel!!
                        sendUserMessage(
                            UserMessageRequest(
                                groupChannel,
                                message.baseMessage.message,
                                message.baseMessage.data,
                                message.baseMessage.customType,
                                parentMessageId,
                            ),
                        )
                    }, { Timber.e(it) }),
            )
        }
    }

    /**
     * Messages that are not file messages are ignored. The download runs synchronously inside
     * fromCallable on the io thread, into a cache subfolder. The resulting file and the message's
     * MIME type are then emitted once as a share event.
     */
    fun shareFileMessage(context: Context, customMessage: SharedItem) {
        val fileMessage = customMessage.baseMessage as? FileMessage ?: return
        compositeDisposable.add(
            Flowable.fromCallable {
                val file = FileUtils.getCacheSubFile(context, "share_external", shareFileName(fileMessage))
                FileUtils.downloadFile(fileMessage.url, file)
                file
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ file -> sharedFileData.sendEvent(Pair(file, fileMessage.type)) }, { e ->
                    showError()
                    Timber.e(e)
                }),
        )
    }

    /**
     * Keeps only the part after the last slash or backslash, so the name stays inside the cache
     * folder. Example: a name ending in "a/b\c.jpg" gives "c.jpg". A blank result, ".", or ".."
     * falls back to the message id as the name.
     */
    private fun shareFileName(fileMessage: FileMessage): String {
        val name = fileMessage.name.substringAfterLast('/').substringAfterLast('\\')
        return if (name.isBlank() || name == "." || name == "..") fileMessage.messageId.toString() else name
    }

    /**
     * Returns without doing anything when no channel is loaded. After the server confirms, it
     * removes every item with the deleted message's id and lowers the new-message count.
     */
    fun deleteMessage(customMessage: SharedItem) {
        val customGroupChannel = groupChannelData.value ?: return
        compositeDisposable.add(
            chatRepository.deleteMessage(
                customGroupChannel.groupChannel,
                customMessage.baseMessage,
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        messagesData.removeItems {
                            it.baseMessage.messageId == customMessage.baseMessage.messageId
                        }
                        decrementMessageCount()
                    },
                    {
                        showError()
                        Timber.e(it)
                    },
                ),
        )
    }

    /**
     * Inserts at index 0, the newest position, and posts the list so it can be called from any
     * thread. It also sets the unread count to 0, so a later insertUnreadDivider adds nothing,
     * because 0 is outside the range 1 until size.
     */
    private fun addNewMessage(customMessage: SharedItem) {
        // drop the unread divider before showing the new message on top
        val messages = ArrayList(messagesData.value.orEmpty().filter { !it.isUnreadDivider })
        messages.add(0, customMessage)
        messagesData.postValue(messages)
        messageSentData.sendEvent(customMessage)
        unreadCountData.postValue(0)
    }

    /**
     * Sends plain text with empty data and custom type; parentMessageId places it in this thread,
     * or in the channel when it is 0.
     */
    fun sendMessage(message: String) {
        val groupChannel = groupChannelLiveData.value?.groupChannel!!
        sendUserMessage(UserMessageRequest(groupChannel, message, "", "", parentMessageId))
    }

    /**
     * Builds the same request as sendMessage, but passes the edited message's id in the slot where
     * sendMessage passes parentMessageId.
     */
    fun updateMessage(message: String) {
        val groupChannel = groupChannelLiveData.value?.groupChannel!!
        updateUserMessage(
            UserMessageRequest(groupChannel, message, "", "", customMessage.baseMessage.messageId),
        )
    }

    /**
     * The send stream is handled as two emissions with the same request id. The first emission's
     * id is not yet in selectedMessageIds, so pending and sent events fire and the id is recorded.
     * The second emission's id is found, so map adds it to the list, and subscribe removes the id,
     * counts it and reports analytics. Every emission with an empty request id is treated as a
     * first emission.
     */
    fun sendFileMessage(mediaFile: File, fileName: String?) {
        val thumbnailSizes = mutableListOf<ThumbnailSize>()
        // Requests two square thumbnails, 240 by 240 and 320 by 320.
        thumbnailSizes.add(ThumbnailSize(240, 240))
        thumbnailSizes.add(ThumbnailSize(320, 320))
        // Returns before sending when no channel is loaded.
        val handler = groupChannelData.value ?: return
        compositeDisposable.add(
            sendFileMessageUseCase
                .send(
                    FileMessageRequest(
                        handler.groupChannel,
                        mediaFile,
                        mediaFile.name,
                        FileUtils.getMimeType(mediaFile),
                        mediaFile.length(),
                        null,
                        thumbnailSizes,
                        parentMessageId,
                        fileName,
                    ),
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { FileUtils.deleteFile(mediaFile) }
                .map {
                    val fileMessage = it.baseMessage as FileMessage
                    if (fileMessage.requestId.isNotEmpty() &&
                        selectedMessageIds.contains(fileMessage.requestId)
                    ) {
                        // Runs in map, before subscribe removes the id, so the confirmed message
                        // is added while its id is still in the set.
                        addNewMessage(it)
                    }
                    it
                }
                .subscribe(
                    {
                        val fileMessage = it.baseMessage as FileMessage
                        if (fileMessage.requestId.isNotEmpty() && selectedMessageIds.contains(fileMessage.requestId)) {
                            selectedMessageIds.remove(fileMessage.requestId)
                            incrementMessageCount()
                            analyticsExecutor.reportEvent(AnalyticsEvent("Chat, Comment Added", currentUserInformation))
                        } else {
                            pendingMessageData.sendEvent(it)
                            messageSentData.sendEvent(it)
                            selectedMessageIds.add(fileMessage.requestId)
                        }
                    },
                    { Timber.e(it) },
                ),
        )
    }

    /**
     * Uses the same two-emission rule as sendFileMessage: the first emission records the request
     * id and fires pending and sent events. The second emission is added to the list in map, then
     * subscribe removes the id, counts it and reports analytics.
     */
    private fun sendUserMessage(request: UserMessageRequest) {
        compositeDisposable.add(
            sendUserMessageUseCase.sendMessage(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { customMessage ->
                    val requestId = (customMessage.baseMessage as UserMessage).requestId
                    if (requestId.isNotEmpty() && selectedMessageIds.contains(requestId)) {
                        addNewMessage(customMessage)
                    }
                    customMessage
                }
                .subscribe({ customMessage ->
                    val requestId = (customMessage.baseMessage as UserMessage).requestId
                    if (requestId.isNotEmpty() && selectedMessageIds.contains(requestId)) {
                        selectedMessageIds.remove(requestId)
                        incrementMessageCount()
                        analyticsExecutor.reportEvent(AnalyticsEvent("Chat, Comment Added", currentUserInformation))
                    } else {
                        pendingMessageData.sendEvent(customMessage)
                        messageSentData.sendEvent(customMessage)
                        selectedMessageIds.add(requestId)
                    }
                }, { e ->
                    showError()
                    Timber.e(e)
                }),
        )
    }

    /**
     * Edits use the same two-emission rule, but replace items instead of inserting them. A
     * confirmed edit replaces the item with its own messageId in map, and then lowers nothing but
     * adds one to the count.
     */
    private fun updateUserMessage(request: UserMessageRequest) {
        updateUserMessageUseCase.execute(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            ?.map { customMessage ->
                val requestId = (customMessage.baseMessage as UserMessage).requestId
                if (requestId.isNotEmpty() && selectedMessageIds.contains(requestId)) {
                    messagesData.replaceItem(customMessage) {
                        it.baseMessage.messageId == customMessage.baseMessage.messageId
                    }
                }
                customMessage
            }
            ?.let { flowable ->
                compositeDisposable.add(
                    flowable.subscribe({ lambdaCustomMessage ->
                        val requestId = (lambdaCustomMessage.baseMessage as UserMessage).requestId
                        // Only a second emission with a recorded request id reaches this branch;
                        // the first emission goes to the else branch.
                        if (requestId.isNotEmpty() && selectedMessageIds.contains(requestId)) {
                            selectedMessageIds.remove(requestId)
                            incrementMessageCount()
                        } else {
                            // replace the message that is being edited
                            messagesData.replaceItem(lambdaCustomMessage) {
                                // Here customMessage is the class property set before editing, not
                                // the lambda's message, so the item for the message under edit is
                                // swapped for the pending version.
                                it.baseMessage.messageId == customMessage.baseMessage.messageId
                            }
                            pendingMessageData.sendEvent(lambdaCustomMessage)
                            selectedMessageIds.add(requestId)
                        }
                    }, { e ->
                        showError()
                        Timber.e(e)
                    }),
                )
            }
    }

    /**
     * Requires a loaded channel, which is read with !!, and a user message; the translated copy
     * replaces the item with the same messageId, and getTranslatedText reads from that copy.
     */
    fun translateMessage(customMessage: SharedItem) {
        val groupChannel = groupChannelLiveData.value!!.groupChannel
        val userMessage = customMessage.baseMessage as UserMessage
        compositeDisposable.add(
            translateUserMessageUseCase.translate(TranslateMessageUseCase.TranslateRequest(userMessage, groupChannel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ translatedMessage ->
                    messagesData.replaceItem(translatedMessage) {
                        it.baseMessage.messageId == translatedMessage.baseMessage.messageId
                    }
                }, {
                    showError()
                    Timber.e(it)
                }),
        )
    }

    /**
     * Gets or creates a one-to-one channel with the message's sender, reloads it by url, and emits
     * it with the message as a reply event. The loading flag covers the whole request and is
     * cleared on both outcomes.
     */
    fun createIndividualChatForReply(customMessage: SharedItem) {
        loadingData.value = true
        compositeDisposable.add(
            createIndividualChatUseCase.loadForMember(customMessage.baseMessage.sender?.userId!!)
                .flatMap { findGroupChannelByUrlUseCase.fetch(it.groupChannel.url) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ customGroupChannel ->
                    loadingData.value = false
                    replyChatData.sendEvent(Pair(customMessage, customGroupChannel))
                }, {
                    loadingData.value = false
                    showError()
                    Timber.e(it)
                }),
        )
    }

    /**
     * Same flow as createIndividualChatForReply, but the result goes to individualChatData.
     */
    fun createIndividualChat(customMessage: SharedItem) {
        loadingData.value = true
        compositeDisposable.add(
            createIndividualChatUseCase.loadForMember(customMessage.baseMessage.sender?.userId!!)
                .flatMap { findGroupChannelByUrlUseCase.fetch(it.groupChannel.url) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ customGroupChannel ->
                    loadingData.value = false
                    individualChatData.sendEvent(Pair(customMessage, customGroupChannel))
                }, {
                    loadingData.value = false
                    showError()
                    Timber.e(it)
                }),
        )
    }

    /**
     * Returns when no channel is loaded. FOREVER is sent as -1 seconds; any other duration is sent
     * as its seconds converted to Int, so 3600 seconds is sent as 3600. On success the muted user
     * is published for the screen.
     */
    fun muteUser(sender: User, muteBanDuration: MuteDuration) {
        val customGroupChannel = groupChannelData.value ?: return
        val completable = if (muteBanDuration == MuteDuration.FOREVER) {
            chatRepository.muteUser(customGroupChannel.groupChannel, sender.userId, "Channel admin muted a member", -1)
        } else {
            chatRepository.muteUser(
                customGroupChannel.groupChannel,
                sender.userId,
                "Channel admin muted a member",
                muteBanDuration.timeInSeconds.toInt(),
            )
        }
        loadingData.value = true
        compositeDisposable.add(
            completable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingData.value = false
                    mutedUserData.value = sender
                }, {
                    loadingData.value = false
                    showError()
                    Timber.e(it)
                }),
        )
    }

    /**
     * Returns when no channel is loaded; passes timeInSeconds converted to Int for every duration,
     * then publishes the banned user on success.
     */
    fun banUser(sender: User, muteBanDuration: MuteDuration) {
        val customGroupChannel = groupChannelData.value ?: return
        loadingData.value = true
        compositeDisposable.add(
            chatRepository.banUser(
                customGroupChannel.groupChannel,
                sender.userId,
                "Channel admin banned a member",
                muteBanDuration.timeInSeconds.toInt(),
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loadingData.value = false
                    bannedUserData.value = sender
                }, {
                    loadingData.value = false
                    showError()
                    Timber.e(it)
                }),
        )
    }

    // Inserts the unread divider after the unread messages if none is shown yet
    private fun insertUnreadDivider(messages: ArrayList<SharedItem>): ArrayList<SharedItem> {
        val customGroupChannel = groupChannelData.value
        // Super groups never get a divider, and neither does a missing channel.
        if (customGroupChannel != null && !customGroupChannel.isSuperGroup()) {
            val unreadCount = unreadCountData.value ?: 0
            // Needs at least one unread and fewer unreads than loaded items. Example: 3 unread in
            // 20 items puts the divider at index 3, just after the three newest. With 20 or more
            // unread in a page of 20, no divider is added.
            if (unreadCount in 1 until messages.size) {
                if (messages.firstOrNull { it.isUnreadDivider } == null) {
                    // Builds the divider from the fields of the oldest unread item, index
                    // unreadCount - 1, passing true as the last argument.
                    val lastUnread = messages[unreadCount - 1]
                    messages.add(
                        unreadCount,
                        SharedItem(lastUnread.customData, lastUnread.baseMessage, lastUnread.isSent, true),
                    )
                }
            }
        }
        return messages
    }

    private fun updatePaging(messages: ArrayList<SharedItem>) {
        // Example: 20 loaded items gives true, and the oldest item's createdAt becomes the next
        // start point. 12 items gives false, and the timestamp is left as it was.
        hasMoreData.value = messages.isNotEmpty() && messages.size >= PAGE_SIZE
        if (hasMoreData.value == true) {
            lastMessageTimestamp = messages[messages.size - 1].baseMessage.createdAt
        } else {
            // all pages loaded: show the thread's parent message on top
            val parentMessage = threadParentData.value
            if (parentMessage != null) {
                val currentMessages = messagesData.value ?: ArrayList()
                // Any earlier copy of the parent is removed first, so repeated end-of-paging
                // passes add the separator and parent without duplicating the parent.
                currentMessages.removeAll { it.baseMessage.messageId == parentMessage.baseMessage.messageId }
                currentMessages.add(SharedItem.createSeparator(parentMessage))
                currentMessages.add(parentMessage)
                messagesData.value = currentMessages
            }
        }
    }

    /**
     * Updates paging from the page just loaded, then marks the channel read only when its unread
     * count is above 0.
     */
    private fun onMessagesLoaded(messages: ArrayList<SharedItem>) {
        updatePaging(messages)
        val customGroupChannel = groupChannelData.value
        if (customGroupChannel != null && customGroupChannel.groupChannel.unreadMessageCount > 0) {
            markAsRead()
        }
    }

    private fun setupAutoLoader() {
        // hasMore is read again on every request, and the page loader ignores its argument and
        // starts from lastMessageTimestamp.
        loadedMessagesData.value = PagedLoaderBuilder<ArrayList<SharedItem>>()
            .setHasMore { hasMoreData.value == true }
            .setPageLoader { _ -> loadMoreMessages() }
            .setRecordsPerPage(PAGE_SIZE)
            .build()
    }

    /**
     * Removing the old subscription from a CompositeDisposable also disposes it, so only one
     * auto-load subscription delivers pages at a time.
     */
    fun subscribeToAutoLoad(autoLoadResponse: AutoLoadResponse<ArrayList<SharedItem>>) {
        autoLoadDisposable?.let { compositeDisposable.remove(it) }
        autoLoadDisposable = autoLoadResponse.observeItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map { newMessages ->
                val messages = messagesData.value ?: ArrayList()
                // Skips messages whose id is already shown. The same page can arrive from both the
                // local and remote source, and the second copy then adds nothing.
                messages.addAll(newMessages.filter { new -> messages.none { it.baseMessage.messageId == new.baseMessage.messageId } })
                // onMessagesLoaded still receives the raw page, so paging state follows each page
                // even when none of it was new.
                messagesData.value = insertUnreadDivider(messages)
                newMessages
            }
            .subscribe({ customMessages ->
                onMessagesLoaded(customMessages)
            }, { e ->
                hasMoreData.value = false
                showError()
                Timber.e(e)
            })
        compositeDisposable.add(autoLoadDisposable!!)
    }

    /**
     * Returns an empty stream when no channel is loaded. Otherwise it merges a local page and a
     * remote page, both starting from lastMessageTimestamp, and both reach subscribeToAutoLoad.
     */
    private fun loadMoreMessages(): Observable<ArrayList<SharedItem>> {
        val customGroupChannel = groupChannelData.value ?: return Observable.empty()
        // mergeDelayError lets one source still emit when the other fails; the error is delivered
        // after both finish.
        return Observable.mergeDelayError(
            loadLocalMessagesByTimeStampUseCase
                .fetch(
                    MessageListParams(
                        customGroupChannel.groupChannel,
                        buildHandlerId(CHAT_MESSAGES_HANDLER_ID),
                        lastMessageTimestamp,
                        PAGE_SIZE,
                        parentMessageId,
                        customGroupChannel.isSuperGroup(),
                    ),
                ).filter { it.isNotEmpty() }.map { ArrayList(it) }.toObservable(),
            loadMessagesByTimeStampUseCase
                .fetch(
                    MessageListParams(
                        customGroupChannel.groupChannel,
                        buildHandlerId(CHAT_MESSAGES_HANDLER_ID),
                        lastMessageTimestamp,
                        PAGE_SIZE,
                        parentMessageId,
                        customGroupChannel.isSuperGroup(),
                    ),
                )
                .observeOn(Schedulers.io())
                .map { ArrayList(it) }
                .toObservable(),
        ).subscribeOn(Schedulers.io())
    }

    /**
     * Joins the channel url, the suffix and parentMessageId; for thread 42 the id ends in the
     * suffix followed by 42. With no channel loaded the url part is left out, so ids built before
     * and after loading differ.
     */
    private fun buildHandlerId(handlerId: String): String {
        return (groupChannelData.value?.groupChannel?.url ?: "") + handlerId + parentMessageId
    }

    /**
     * Removes the connection handler, purges each listener id, and deletes the messages handler,
     * rebuilding every id from the currently stored channel.
     */
    override fun onCleared() {
        super.onCleared()
        removeConnectionHandler()
        channelChangeListenerUseCase.purge(buildHandlerId(CHAT_CHANNEL_CHANGE_HANDLER))
        channelChangeListenerUseCase.purge(buildHandlerId(CHAT_MESSAGE_RECEIVED_HANDLER_ID))
        channelChangeListenerUseCase.purge(buildHandlerId(CHAT_CHANNEL_TYPING_STATUS_HANDLER_ID))
        channelChangeListenerUseCase.purge(buildHandlerId(CHANNEL_READ_STATUS_CHANGED_HANDLER_ID))
        channelChangeListenerUseCase.purge(buildHandlerId(CHANNEL_FROZEN_STATUS_CHANGED_HANDLER_ID))
        channelChangeListenerUseCase.purge(buildHandlerId(CHANNEL_BANNED_STATUS_CHANGED_HANDLER_ID))
        channelChangeListenerUseCase.purge(buildHandlerId(MESSAGE_REMOVED_HANDLER_ID))
        channelChangeListenerUseCase.purge(buildHandlerId(THREAD_CHANGED_HANDLER_ID))
        channelChangeListenerUseCase.purge(buildHandlerId(MUTED_STATE_CHANGED_HANDLER_ID))
        channelChangeListenerUseCase.purge(buildHandlerId(USER_LEFT_CHAT_HANDLER_ID))
        loadMessagesByTimeStampUseCase.deleteChannel(buildHandlerId(CHAT_MESSAGES_HANDLER_ID))
    }

    /**
     * Holds the same arguments as ChatViewModel and builds a ChatViewModel whatever modelClass is
     * requested; the cast to T is unchecked.
     */
    class Factory(
        private val chatRepository: ChannelRepository,
        private val settingsRepository: ChatSettingsSource,
        private val findGroupChannelByUrlUseCase: ChannelLoader,
        private val loadMessagesByTimeStampUseCase: ChannelLoader2,
        private val findLocalGroupChannelByUrlUseCase: SimpleChannelLoader,
        private val loadLocalMessagesByTimeStampUseCase: MessageListLoader,
        private val sendUserMessageUseCase: CustomMessageSender<*>,
        private val updateUserMessageUseCase: MessageSender,
        private val sendFileMessageUseCase: ChatMessageSender,
        private val channelChangeListenerUseCase: DiamondQueryService,
        private val messageReceivedListenerUseCase: ChannelMessageStream,
        private val peopleRepository: MemberSearchApi,
        private val createIndividualChatUseCase: GroupChannelLoader<String>,
        private val loadMessageUseCase: MessageLoader,
        private val translateUserMessageUseCase: TranslateMessageUseCase,
        private val analyticsExecutor: AnalyticsExecutor,
        private val currentUserInformation: CurrentUserInformation,
        private val channelUrl: String,
        private val parentMessageId: Long,
        private val replyFromChannelUrl: String?,
        private val replyMessageId: Long?,
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChatViewModel(
                chatRepository,
                settingsRepository,
                findGroupChannelByUrlUseCase,
                loadMessagesByTimeStampUseCase,
                findLocalGroupChannelByUrlUseCase,
                loadLocalMessagesByTimeStampUseCase,
                sendUserMessageUseCase,
                updateUserMessageUseCase,
                sendFileMessageUseCase,
                channelChangeListenerUseCase,
                messageReceivedListenerUseCase,
                peopleRepository,
                createIndividualChatUseCase,
                loadMessageUseCase,
                translateUserMessageUseCase,
                analyticsExecutor,
                currentUserInformation,
                channelUrl,
                parentMessageId,
                replyFromChannelUrl,
                replyMessageId,
            ) as T
        }
    }
}
