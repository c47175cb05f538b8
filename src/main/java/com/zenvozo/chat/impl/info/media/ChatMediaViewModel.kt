/*
 * Loads a channel's shared file messages page by page and exposes them to the UI through LiveData,
 * and can download one file into the cache so it can be shared. Construction calls
 * loadInitialMessages, which marks loading and subscribes to the connection stream. Each
 * connection emission fetches the channel by URL, stores it and loads the newest page. That page
 * replaces the message list, sets hasMore and the timestamp cursor, and builds a paged loader.
 * Later pages go through loadGroupMessages and loadAutoMessages, which advance the cursor; a
 * failed initial load sets reloadPending so the next refresh retries.
 */
package com.zenvozo.chat.impl.info.media

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.channel.model.ChannelRepository
import app.channel.model.MessageListParams
import app.channel.model.SharedItem
import app.chat.ChannelLoader
import app.chat.MessagesLoader
import app.chat5.ChatRoom
import logging.Logger
import app.message.FileMessage
import app.ui.Event
import app.ui.appendAll
import app.ui.setEvent
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.core.utils.FileUtils
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import ui.widget.AutoLoadResponse
import ui.widget.PagedLoaderBuilder
import ui.widget.Resource

class ChatMediaViewModel(
    private val chatRepository: ChannelRepository,
    private val findGroupChannelByUrlUseCase: ChannelLoader,
    private val loadFileMessagesByTimeStampUseCase: MessagesLoader,
    private val channelUrl: String
) : ErrorHandlingViewModel() {

    companion object {
        const val CHANNEL_HANDLER_ID = "CHAT MEDIA HANDLER ID"
        const val CONNECTION_HANDLER_ID = "CHAT_MEDIA_CONNECTION_HANDLER_ID"
        /**
         * Serves as both the request limit and the full-page test: a page with fewer than 52 items
         * ends paging.
         */
        private const val MEDIA_MESSAGES_PAGE_SIZE = 52
    }

    private val _loading = MutableLiveData<Boolean>()
    override val loading: LiveData<Boolean> get() = _loading

    private val _refreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> get() = _refreshing

    private val _currentChannel = MutableLiveData<ChatRoom>()
    private val currentChannel: LiveData<ChatRoom> = _currentChannel

    private val _messages = MutableLiveData<ArrayList<SharedItem>>()
    val messages: LiveData<ArrayList<SharedItem>> get() = _messages

    private val _pagedMessages = MutableLiveData<Resource<ArrayList<SharedItem>>>()
    val pagedMessages: LiveData<Resource<ArrayList<SharedItem>>> get() = _pagedMessages

    private val _hasMore = MutableLiveData<Boolean>()
    val hasMore: LiveData<Boolean> get() = _hasMore

    private val _shareResult = MutableLiveData<Event<Pair<File, String>>>()
    val shareResult: LiveData<Event<Pair<File, String>>> get() = _shareResult

    private val _downloadFailed = MutableLiveData<Event<SharedItem>>()
    val downloadFailed: LiveData<Event<SharedItem>> get() = _downloadFailed

    /**
     * Cursor for later pages: the createdAt of the last item of the most recent full page.
     */
    private var lastMessageTimestamp = Long.MAX_VALUE
    /**
     * Set when the initial load fails and cleared when it succeeds; onRefreshRequested reloads
     * only while it is true.
     */
    private var reloadPending = false
    /**
     * Kept so a new auto-load call can drop the previous subscription from disposables before
     * adding its own.
     */
    private var autoLoadDisposable: Disposable? = null

    init {
        loadInitialMessages()
    }

    fun subscribeToConnection() {
        disconnectChannelHandlers()

        val disposable = chatRepository.observeConnection(CONNECTION_HANDLER_ID)
            .observeOn(Schedulers.io())
            .flatMap {
                // Every connection emission refetches the channel and requests from
                // Long.MAX_VALUE, so the first page ignores lastMessageTimestamp.
                findGroupChannelByUrlUseCase.fetch(channelUrl)
                    .observeOn(Schedulers.io())
                    .flatMap {
                        // Stored so later page requests can read groupChannel; until it is set,
                        // loadGroupMessages returns an empty stream.
                        _currentChannel.postValue(it)
                        loadFileMessagesByTimeStampUseCase.execute(
                            MessageListParams(it.groupChannel, CHANNEL_HANDLER_ID, Long.MAX_VALUE, MEDIA_MESSAGES_PAGE_SIZE)
                        )
                    }.toFlowable()
            }
            .map { ArrayList(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                _messages.value = it
                // hasMore and the cursor must be updated before the loader is rebuilt, because its
                // layout lambda reads _hasMore.
                updateHasMore(it)
                rebuildPagedList()
                _loading.value = false
                reloadPending = false
            }, {
                _loading.value = false
                // The failure is remembered so that a later refresh re-runs the whole load.
                reloadPending = true
                // A network error only hides the refresh indicator; any other error shows the
                // generic error.
                if (isNetworkError(it)) {
                    hideRefreshing()
                } else {
                    showUnknownError()
                }
                Logger.d(it)
            })
        disposables.add(disposable)
    }

    fun disconnectChannelHandlers() {
        chatRepository.observeEvents(CONNECTION_HANDLER_ID).subscribe()
        chatRepository.observeEvents(CHANNEL_HANDLER_ID).subscribe()
    }

    fun loadInitialMessages() {
        _loading.postValue(true)
        subscribeToConnection()
    }

    private fun rebuildPagedList() {
        // The layout lambda reads _hasMore each time it runs, so it tracks later page results.
        val loader = PagedLoaderBuilder<ArrayList<SharedItem>>()
            .setLayoutType { _hasMore.value == true }
            .setItemProvider { page -> loadGroupMessages(page) }
            .setRows(MEDIA_MESSAGES_PAGE_SIZE)
            .setColumns(1)
            .build()
        _pagedMessages.value = loader
    }

    private fun loadGroupMessages(page: Int): Observable<ArrayList<SharedItem>> {
        // Requests the page that follows lastMessageTimestamp in the stored channel and converts
        // the result to an Observable for the paged loader.
        _currentChannel.value?.groupChannel?.let { channel ->
            return loadFileMessagesByTimeStampUseCase.execute(
                MessageListParams(channel, CHANNEL_HANDLER_ID, lastMessageTimestamp, MEDIA_MESSAGES_PAGE_SIZE)
            )
                .toFlowable()
                .subscribeOn(Schedulers.io())
                .map { ArrayList(it) }
                .subscribeOn(Schedulers.io())
                .toObservable()
        }
        return Observable.empty()
    }

    private fun updateHasMore(messages: List<SharedItem>) {
        // Example: 52 items gives true and moves the cursor to the last item's createdAt; 30 items
        // gives false and leaves the cursor unchanged.
        _hasMore.value = messages.isNotEmpty() && messages.size >= MEDIA_MESSAGES_PAGE_SIZE
        if (_hasMore.value == true) {
            lastMessageTimestamp = messages[messages.size - 1].baseMessage.createdAt
        }
    }

    override fun onCleared() {
        super.onCleared()
        disconnectChannelHandlers()
    }

    fun loadAutoMessages(autoLoadResponse: AutoLoadResponse<ArrayList<SharedItem>>) {
        // A second call replaces the earlier subscription, so only one auto-load stream stays
        // registered.
        autoLoadDisposable?.let { disposables.remove(it) }
        autoLoadDisposable = autoLoadResponse.observeItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ messages ->
                _messages.appendAll(messages)
                // Only the newly appended page is passed in, so hasMore and the cursor reflect
                // that page alone.
                updateHasMore(messages)
            }, {
                // On error, hasMore is set to false, which makes the layout lambda report no
                // further pages.
                _hasMore.value = false
                showUnknownError()
                Logger.d(it)
            })
            .also { disposables.add(it) }
    }

    fun onRefreshRequested() {
        _refreshing.postValue(true)
        // Without a pending failed load, refreshing stays true until hideRefreshing is called.
        if (reloadPending) {
            loadInitialMessages()
        }
    }

    fun onRetry() {
        hideRefreshing()
    }

    fun hideRefreshing() {
        _refreshing.postValue(false)
    }

    fun shareFile(context: Context, customMessage: SharedItem) {
        val message = customMessage.baseMessage
        if (message !is FileMessage) return
        // The download runs on the io scheduler into the "share_external" cache subfolder; the
        // result is handled on the main thread.
        disposables.add(Flowable.fromCallable {
            val privateFile = FileUtils.getCacheSubFile(context, "share_external", shareFileName(message.name))
            FileUtils.downloadFile(message.url, privateFile)
            privateFile
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Rebuilds the same cache path from the same context and name instead of using the
                // emitted file.
                val privateFile = FileUtils.getCacheSubFile(context, "share_external", shareFileName(message.name))
                if (privateFile != null) {
                    // The MIME type comes from the file, then falls back to the message's type,
                    // and finally to an empty string.
                    var mimeType = FileUtils.getMimeType(privateFile)
                    if (TextUtils.isEmpty(mimeType)) {
                        mimeType = message.type
                    }
                    _shareResult.setEvent(Pair(privateFile, mimeType ?: ""))
                    // Rebinds the row, which hides its progress overlay.
                    _downloadFailed.setEvent(customMessage)
                }
            }, {
                // Failure also fires this event so the row is rebound.
                _downloadFailed.setEvent(customMessage)
                Logger.d(it)
            }))
    }

    private fun shareFileName(name: String): String {
        // Backslashes become slashes so File.name keeps only the final segment: "a\\b/c.png" gives
        // "c.png", and ".." gives "__".
        val baseName = File(name.replace('\\', '/')).name
        return if (baseName == "." || baseName == "..") baseName.replace('.', '_') else baseName
    }

    /**
     * Passes its constructor arguments straight through; the cast is unchecked because create
     * builds a ChatMediaViewModel whatever modelClass is asked for.
     */
    class ChatMediaViewModelFactory(
        private val chatRepository: ChannelRepository,
        private val findGroupChannelByUrlUseCase: ChannelLoader,
        private val loadFileMessagesByTimeStampUseCase: MessagesLoader,
        private val channelUrl: String
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChatMediaViewModel(
                chatRepository,
                findGroupChannelByUrlUseCase,
                loadFileMessagesByTimeStampUseCase,
                channelUrl
            ) as T
        }
    }
}
