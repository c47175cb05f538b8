/*
 * Backs a screen that shows a shared list together with its items, its collaborators and the
 * comments in the list's chat channel. The list is either given up front or fetched by id, and
 * setDiscussingList then fills listId and the list type that the loaders depend on. Items,
 * collaborators and comments each load a first page directly. When more pages exist, a paged
 * loader is posted for the UI, and the stream it produces comes back through the matching
 * subscribe method, which appends each page. Comment paging works from a createdAt cursor rather
 * than a page number, and incoming comments and the unread count are observed live once the
 * channel has loaded.
 */
package app.discussion

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.response.SingleResponse
import app.chat.ChannelLoader
import app.chat.ChatStatusLoader
import app.channel.GroupChannel
import app.channel.model.ChannelRepository
import app.channel.model.ItemFilePair
import app.channel.model.MessageListParams
import app.chat5.ChatRoom
import app.lists.Collaborator
import app.lists.CollaboratorRole
import app.lists.CollaboratorsResult
import app.lists.ItemsResult
import app.lists.ListItem
import app.lists.ListType
import app.lists.Paging
import app.lists.SharedList
import app.lists.SortedPaging
import app.lists2.DeleteCollaboratorUseCase
import app.lists2.DeleteItemUseCase
import app.lists2.LeaveListUseCase
import app.lists2.LoadCommentsUseCase
import app.lists2.MessageReceivedObserver
import app.mylist.data.ListMessage
import app.mylist.data.MyListRepository
import app.ui.Event
import app.ui.appendAll
import app.ui.setEvent
import app.account.CurrentUserInformation
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import ui.widget.AutoLoadResponse
import ui.widget.PagedLoaderBuilder
import ui.widget.Resource

/**
 * Every public LiveData is a read-only view of a private mutable one. Posts made from the Rx
 * success and error callbacks run on the main thread because of observeOn.
 */
class ListDiscussionViewModel(
    discussingList: SharedList?,
    listId: String?,
    discussingListType: ListType?,
    private val loadListCommentsUseCase: LoadCommentsUseCase,
    private val findGroupChannelByUrlUseCase: ChannelLoader,
    private val chatRepository: ChannelRepository,
    private val listsDataSource: MyListRepository,
    private val listCommentReceivedListenerUseCase: MessageReceivedObserver,
    private val loadUnreadMessagesCountByChannelUrl: ChatStatusLoader,
    private val deleteItemFromListUseCase: DeleteItemUseCase,
    private val deleteCollaboratorFromListUseCase: DeleteCollaboratorUseCase,
    private val leaveListUseCase: LeaveListUseCase,
    private val currentUserInformation: CurrentUserInformation,
) : ErrorHandlingViewModel() {

    /**
     * Handler ids that tag the comment page requests, the incoming-message listener and the
     * unread-count request; onCleared passes each one to chatRepository.getChannelMembers.
     */
    companion object {
        private const val MESSAGE_RECEIVED_HANDLER_ID = "MESSAGE_RECEIVED_HANDLER_ID_LIST_COMMENTS"
        private const val CHANNEL_MESSAGES_CHANGED_HANDLER_ID = "CHANNEL_MESSAGES_CHANGED_HANDLER_ID"
        private const val LIST_MESSAGES_HANDLER_ID = "LIST MESSAGES HANDLER ID"
    }

    /**
     * discussingList, listId and discussingListType can be written from outside only through
     * setDiscussingList, so all three stay consistent with one another.
     */
    var discussingList: SharedList? = discussingList
        private set
    var listId: String? = listId
        private set
    var discussingListType: ListType? = discussingListType
        private set

    /**
     * Subscriptions that can be restarted are held one by one, so a reload can dispose the
     * previous request before starting a new one. One-off requests go into the shared disposables
     * instead.
     */
    private var itemsDisposable: Disposable? = null
    private var pendingItemsDisposable: Disposable? = null
    private var collaboratorsDisposable: Disposable? = null
    private var collaboratorsStreamDisposable: Disposable? = null
    private var groupChannel: ChatRoom? = null
    /**
     * createdAt of the last comment on the most recent full page. The comment page provider reads
     * it on each call, so advancing it moves the next request further back.
     */
    private var commentsCursor = 0L
    /**
     * Starts at Long.MAX_VALUE, then follows the first comment of the initial load, each incoming
     * comment and setMessagesCursor. subscribeGroupChannelEvents publishes it as lastTimestamp.
     */
    private var messagesCursor = Long.MAX_VALUE
    private var commentsDisposable: Disposable? = null
    private var channelCommentsDisposable: Disposable? = null

    /**
     * Mutable paging state shared by loadItems and the item page provider. The provider overwrites
     * currentPage, so a fresh load has to reset it to 1 first.
     */
    private val itemsPage = Paging()
    private val mutableItems = MutableLiveData<ArrayList<ListItem>>()
    val items: LiveData<ArrayList<ListItem>> = mutableItems

    private val mutableHasMoreItems = MutableLiveData<Boolean>()
    val hasMoreItems: LiveData<Boolean> = mutableHasMoreItems

    private val mutableTotalRecords = MutableLiveData<Int>()
    val totalRecords: LiveData<Int> = mutableTotalRecords

    private val mutableItemsResponse = MutableLiveData<Resource<SingleResponse<ItemsResult>>>()
    val itemsResponse: LiveData<Resource<SingleResponse<ItemsResult>>> = mutableItemsResponse

    /**
     * Shared in the same way by loadCollaborators and the collaborator page provider.
     */
    private val collaboratorsPage = SortedPaging()
    private val mutableCollaborators = MutableLiveData<ArrayList<Collaborator>>()
    val collaboratorsLiveData: LiveData<ArrayList<Collaborator>> = mutableCollaborators

    private val mutableCollaboratorsLoading = MutableLiveData<Boolean>()
    val collaboratorsLoading: LiveData<Boolean> = mutableCollaboratorsLoading

    private val mutableCollaboratorsResponse = MutableLiveData<Resource<SingleResponse<CollaboratorsResult>>>()
    val collaboratorsResponse: LiveData<Resource<SingleResponse<CollaboratorsResult>>> = mutableCollaboratorsResponse

    private val mutableAutoLoadComments = MutableLiveData<Boolean>()
    val autoLoadComments: LiveData<Boolean> = mutableAutoLoadComments

    /**
     * Set to true after any successful channel load and to false on failure, whether or not the
     * first page was full.
     */
    private val mutableHasMoreItemsLiveData = MutableLiveData<Boolean>()
    val hasMoreItemsLiveData: LiveData<Boolean> = mutableHasMoreItemsLiveData

    private val mutableComments = MutableLiveData<ArrayList<ItemFilePair<ListMessage>>>()
    val commentsLiveData: LiveData<ArrayList<ItemFilePair<ListMessage>>> = mutableComments

    /**
     * Carries a single live comment as a one-shot Event, separate from the paged list in
     * commentsLiveData.
     */
    private val mutableCommentsEvent = MutableLiveData<Event<ItemFilePair<ListMessage>>>()
    val commentsEvent: LiveData<Event<ItemFilePair<ListMessage>>> = mutableCommentsEvent

    private val mutableCommentsResponse = MutableLiveData<Resource<ArrayList<ItemFilePair<ListMessage>>>>()
    val commentsResponse: LiveData<Resource<ArrayList<ItemFilePair<ListMessage>>>> = mutableCommentsResponse

    private val mutableCommentsLoading = MutableLiveData<Boolean>()
    val commentsLoading: LiveData<Boolean> = mutableCommentsLoading

    private val mutableLastTimestamp = MutableLiveData<Long>()
    val lastTimestamp: LiveData<Long> = mutableLastTimestamp

    private val mutableItemRemoving = MutableLiveData<Boolean>()
    val itemRemoving: LiveData<Boolean> = mutableItemRemoving

    private val mutableCollaboratorRemoving = MutableLiveData<Boolean>()
    val collaboratorRemoving: LiveData<Boolean> = mutableCollaboratorRemoving

    private val mutableRefreshingItems = MutableLiveData<Boolean>()
    val refreshingItems: LiveData<Boolean> = mutableRefreshingItems

    private val mutableRefreshingCollaborators = MutableLiveData<Boolean>()
    val refreshingCollaborators: LiveData<Boolean> = mutableRefreshingCollaborators

    /**
     * Emits after every setDiscussingList, so observers can re-read the list, its id and its type.
     */
    private val mutableListChanged = MutableLiveData<Unit>()
    val listChanged: LiveData<Unit> = mutableListChanged

    private val mutableNavigateBack = MutableLiveData<Event<Unit>>()
    val navigateBack: LiveData<Event<Unit>> = mutableNavigateBack

    private val mutableLoadingList = MutableLiveData<Boolean>()
    val loadingList: LiveData<Boolean> = mutableLoadingList

    private val mutableDialogSignal = MutableLiveData<Event<Unit>>()
    val dialogSignal: LiveData<Event<Unit>> = mutableDialogSignal

    /**
     * One of the two must be supplied. When discussingList is null, listId must be non-null or
     * listId!! throws, and in that case the type stays null until the fetch succeeds.
     */
    init {
        if (discussingList != null) {
            setDiscussingList(discussingList!!)
        } else {
            loadListById(listId!!)
        }
    }

    /**
     * Always restarts from page 1 and cancels any first-page request still in flight. listId must
     * already be set.
     */
    fun loadCollaborators() {
        collaboratorsPage.currentPage = 1
        collaboratorsDisposable?.dispose()
        collaboratorsDisposable = listsDataSource.getCollaborators(listId!!, collaboratorsPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val collaborators = response.data.collaborators
                // The same flag decides both the loading indicator and whether a paged loader is
                // posted. On the last page, no loader is posted.
                val hasMore = response.pagination.hasMore()
                mutableCollaborators.postValue(collaborators)
                mutableCollaboratorsLoading.postValue(hasMore)
                if (hasMore) {
                    // The layout-type lambda reads collaboratorsLoading at the moment it is
                    // called, so later posts from subscribeCollaborators change its result.
                    mutableCollaboratorsResponse.postValue(PagedLoaderBuilder<SingleResponse<CollaboratorsResult>>()
                        .setLayoutType { collaboratorsLoading.value == true }
                        .setItemProvider { page ->
                            collaboratorsPage.currentPage = page
                            listsDataSource.getCollaborators(listId!!, collaboratorsPage).toObservable()
                        }
                        .setRows(25)
                        .build())
                }
                // A direct assignment works here because observeOn keeps this callback on the main
                // thread.
                mutableRefreshingCollaborators.value = false
            }, { throwable ->
                mutableRefreshingCollaborators.value = false
                mutableCollaboratorsLoading.postValue(false)
                showUnknownError()
                Logger.d(throwable)
            })
    }

    /**
     * Looks up the chat room by the list's channel url, using an empty string when no list is set.
     * It then requests 15 messages starting from Long.MAX_VALUE and pairs the room with them, so
     * both reach the subscriber together.
     */
    fun loadChannelComments() {
        channelCommentsDisposable?.dispose()
        channelCommentsDisposable = findGroupChannelByUrlUseCase.fetch(discussingList?.channelUrl ?: "")
            .flatMap { chatRoom ->
                loadListCommentsUseCase.invoke(
                    MessageListParams(
                        chatRoom.groupChannel,
                        LIST_MESSAGES_HANDLER_ID,
                        Long.MAX_VALUE,
                        15
                    )
                ).map { messages ->
                    chatRoom to messages
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ (chatRoom, comments) ->
                groupChannel = chatRoom
                // Shadows the ChatRoom field with its inner GroupChannel, which the page provider
                // and the live subscriptions below capture.
                val groupChannel = chatRoom.groupChannel
                mutableComments.value = ArrayList(comments)
                // A page counts as full at 15 or more comments. With 15 returned, more are
                // expected; with 14 or 0, auto-loading stops.
                val hasMore = comments.isNotEmpty() && comments.size >= 15
                mutableAutoLoadComments.postValue(hasMore)
                mutableHasMoreItemsLiveData.postValue(true)
                if(hasMore) {
                    // Taken from the last element of the page, the same position subscribeComments
                    // uses to advance the cursor.
                    commentsCursor = comments[comments.size - 1].baseMessage.createdAt
                    mutableCommentsResponse.postValue(PagedLoaderBuilder<ArrayList<ItemFilePair<ListMessage>>>()
                        .setLayoutType { autoLoadComments.value == true }
                        .setItemProvider {
                            // The page number is ignored; each request starts from the current
                            // commentsCursor and asks for 15 messages.
                            loadListCommentsUseCase.invoke(
                                MessageListParams(
                                    groupChannel,
                                    LIST_MESSAGES_HANDLER_ID,
                                    commentsCursor,
                                    15
                                )
                            ).toObservable().map { ArrayList(it) }
                        }
                        .setRows(15)
                        .build())
                }
                // These subscriptions join the shared disposables on every successful load,
                // including the reloads triggered by removeItem and removeCollaborator.
                subscribeIncomingComments(groupChannel)
                subscribeUnreadCount()
                if (comments.isNotEmpty()) {
                    // Only the first comment of the initial page is used, and an empty page leaves
                    // the previous cursor in place.
                    messagesCursor = comments[0].baseMessage.createdAt
                }
                // Publishes the user's last-read point in the channel, which
                // subscribeGroupChannelEvents later replaces with messagesCursor.
                mutableLastTimestamp.postValue(groupChannel.getMyLastRead())
            }, { throwable ->
                mutableAutoLoadComments.postValue(false)
                mutableHasMoreItemsLiveData.postValue(false)
                Logger.d(throwable)
            })
    }

    /**
     * On success setDiscussingList fills the id and type. On failure an error is shown and a
     * one-shot back-navigation event fires, because the screen has no list to show.
     */
    fun loadListById(listId: String) {
        mutableLoadingList.postValue(true)
        disposables.add(listsDataSource.getList(listId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                mutableLoadingList.postValue(false)
                setDiscussingList(response.data)
            }, { throwable ->
                mutableLoadingList.postValue(false)
                showUnknownError()
                mutableNavigateBack.setEvent(Unit)
                Logger.d(throwable)
            })
        )
    }

    /**
     * Unlike loadCollaborators, this uses itemsPage as it stands; refreshItems and removeItem set
     * currentPage to 1 before calling it. totalRecords comes from the server's pagination, not
     * from the size of the list.
     */
    fun loadItems() {
        itemsDisposable?.dispose()
        itemsDisposable = listsDataSource.getItems(listId!!, itemsPage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                val items = response.data.items
                // A false value both hides the loading footer and skips posting a loader.
                val hasMore = response.pagination.hasMore()
                mutableItems.postValue(items)
                mutableHasMoreItems.postValue(hasMore)
                mutableTotalRecords.postValue(response.pagination.totalRecordsFound)
                if (hasMore) {
                    mutableItemsResponse.postValue(PagedLoaderBuilder<SingleResponse<ItemsResult>>()
                        .setLayoutType { hasMoreItems.value == true }
                        .setItemProvider { page ->
                            itemsPage.currentPage = page
                            listsDataSource.getItems(listId!!, itemsPage).toObservable()
                        }
                        .setRows(25)
                        .build())
                }
                // Clears the pull-to-refresh state that refreshItems set.
                mutableRefreshingItems.value = false
            }, { throwable ->
                mutableRefreshingItems.value = false
                mutableHasMoreItems.postValue(false)
                showUnknownError()
                Logger.d(throwable)
            })
    }

    /**
     * Needs discussingList to be set. On success the collaborators reload from page 1, and the
     * comments reload as well.
     */
    fun removeCollaborator(collaborator: Collaborator) {
        mutableCollaboratorRemoving.postValue(true)
        disposables.add(deleteCollaboratorFromListUseCase.deleteCollaborator(discussingList!!, collaborator)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                loadCollaborators()
                mutableCollaboratorRemoving.postValue(false)
                // The comments are reloaded from scratch. The first page replaces whatever is
                // already held in mutableComments.
                loadChannelComments()
            }, { throwable ->
                mutableCollaboratorRemoving.postValue(false)
                showUnknownError()
                Logger.d(throwable)
            })
        )
    }

    /**
     * Each emitted page is appended to the current collaborators, and the loading flag follows
     * that page's own hasMore.
     */
    fun subscribeCollaborators(response: AutoLoadResponse<SingleResponse<CollaboratorsResult>>) {
        collaboratorsStreamDisposable?.dispose()
        collaboratorsStreamDisposable = response.observeItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                mutableCollaborators.appendAll(response.data.collaborators)
                mutableCollaboratorsLoading.postValue(response.pagination.hasMore())
            }, { throwable ->
                mutableCollaboratorsLoading.postValue(false)
                showUnknownError()
                Logger.d(throwable)
            })
    }

    /**
     * Resets paging before reloading so the first page replaces the current items, then reloads
     * the comments as well.
     */
    fun removeItem(item: ListItem) {
        mutableItemRemoving.postValue(true)
        disposables.add(deleteItemFromListUseCase.deleteItem(discussingList!!, item)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                itemsPage.currentPage = 1
                loadItems()
                mutableItemRemoving.postValue(false)
                loadChannelComments()
            }, { throwable ->
                mutableItemRemoving.postValue(false)
                showUnknownError()
                Logger.d(throwable)
            })
        )
    }

    /**
     * Appends each later comment page. For example, 15 pairs keep auto-loading on and move
     * commentsCursor to the last pair's createdAt, while 7 pairs turn it off and leave the cursor
     * unchanged.
     */
    fun subscribeComments(response: AutoLoadResponse<ArrayList<ItemFilePair<ListMessage>>>) {
        commentsDisposable?.dispose()
        commentsDisposable = response.observeItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ pairs ->
                mutableComments.appendAll(pairs)
                val hasMore = pairs.isNotEmpty() && pairs.size >= 15
                mutableAutoLoadComments.postValue(hasMore)
                if(hasMore) {
                    commentsCursor = pairs[pairs.size - 1].baseMessage.createdAt
                }
            }, { throwable ->
                mutableAutoLoadComments.postValue(false)
                Logger.d(throwable)
            })
    }

    /**
     * Appends later item pages. On failure, hasMoreItems keeps its last value, unlike the error
     * path in loadItems.
     */
    fun subscribeItems(response: AutoLoadResponse<SingleResponse<ItemsResult>>) {
        pendingItemsDisposable?.dispose()
        pendingItemsDisposable = response.observeItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                mutableItems.appendAll(response.data.items)
                mutableHasMoreItems.postValue(response.pagination.hasMore())
            }, { throwable ->
                showUnknownError()
                Logger.d(throwable)
            })
    }

    /**
     * The type is derived from the current user's id, so the same list can give a different
     * ListType for different members.
     */
    private fun setDiscussingList(list: SharedList) {
        discussingList = list
        listId = list.listId
        discussingListType = list.typeFromMemberId(currentUserInformation.userId().toLong())
        mutableListChanged.postValue(Unit)
    }

    /**
     * Throws while the type is still null, for example when the list is still being fetched by id.
     */
    fun requireDiscussingListType(): ListType {
        return discussingListType!!
    }

    /**
     * Refreshes the channel if it has loaded and logs any refresh error. It then clears the unread
     * indicator and publishes messagesCursor as the new lastTimestamp.
     */
    fun subscribeGroupChannelEvents() {
        groupChannel?.groupChannel?.let { group -> group.refresh { e -> e?.let { Logger.d(it) } } }
        mutableCommentsLoading.postValue(false)
        mutableLastTimestamp.postValue(messagesCursor)
    }

    /**
     * Set before loading so the spinner shows; loadCollaborators clears it in both outcomes.
     * Direct assignment requires the main thread.
     */
    fun refreshCollaborators() {
        mutableRefreshingCollaborators.value = true
        collaboratorsPage.currentPage = 1
        loadCollaborators()
    }

    /**
     * The page reset makes the reload replace the items rather than continue from the last page
     * reached.
     */
    fun refreshItems() {
        mutableRefreshingItems.value = true
        itemsPage.currentPage = 1
        loadItems()
    }

    /**
     * Does nothing while discussingList is null.
     */
    fun reloadListById() {
        discussingList?.listId?.let(::loadListById)
    }

    /**
     * Lets the UI move the read point that subscribeGroupChannelEvents later publishes.
     */
    fun setMessagesCursor(cursor: Long) {
        messagesCursor = cursor
    }

    /**
     * Calls getChannelMembers once for each handler id; the last call has no subscribeOn, so it
     * runs on the calling thread. It then disposes the four restartable subscriptions named here.
     */
    override fun onCleared() {
        super.onCleared()
        chatRepository.getChannelMembers(MESSAGE_RECEIVED_HANDLER_ID)
            .subscribeOn(Schedulers.io())
            .subscribe()
        chatRepository.getChannelMembers(CHANNEL_MESSAGES_CHANGED_HANDLER_ID)
            .subscribeOn(Schedulers.io())
            .subscribe()
        chatRepository.getChannelMembers(LIST_MESSAGES_HANDLER_ID)
            .subscribe()
        collaboratorsStreamDisposable?.dispose()
        collaboratorsDisposable?.dispose()
        commentsDisposable?.dispose()
        channelCommentsDisposable?.dispose()
    }

    fun isListOwner(): Boolean {
        // False when there is no list or no owner, because a null contactId never equals a Long.
        return discussingList?.owner?.contactId == currentUserInformation.userId().toLong()
    }

    /**
     * Builds a Collaborator for the current user, with role Owner if the user owns the list and
     * Editor otherwise, and passes it to leaveListUseCase.leaveList. Success fires a one-shot
     * dialog signal. Needs discussingList to be set.
     */
    fun addCurrentUserAsCollaborator() {
        mutableLoadingList.postValue(true)
        val collaborator = Collaborator(
            currentUserInformation.companyId().toLong(),
            currentUserInformation.userId().toLong(),
            if (isListOwner()) CollaboratorRole.Owner else CollaboratorRole.Editor,
            currentUserInformation.getFirstName(),
            currentUserInformation.getLastName(),
            currentUserInformation.getCompanyName(),
        )
        disposables.add(leaveListUseCase.leaveList(discussingList!!, collaborator)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mutableLoadingList.postValue(false)
                mutableDialogSignal.setEvent(Unit)
            }, { throwable ->
                mutableLoadingList.postValue(false)
                showUnknownError()
                Logger.d(throwable)
            })
        )
    }

    /**
     * Any unread count above zero turns the indicator on: 3 gives true and 0 gives false. The
     * channel url falls back to an empty string when no list is set.
     */
    private fun subscribeUnreadCount() {
        disposables.add(loadUnreadMessagesCountByChannelUrl.observeStatus(
            ChatStatusLoader.UnreadCountRequest(
                discussingList?.channelUrl ?: "",
                CHANNEL_MESSAGES_CHANGED_HANDLER_ID))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ unreadCount ->
                mutableCommentsLoading.postValue(unreadCount.toInt() > 0)
            }, { throwable ->
                showUnknownError()
                Logger.d(throwable)
            })
        )
    }

    /**
     * Each new comment is delivered as a one-shot event rather than appended to commentsLiveData,
     * and it also moves messagesCursor forward to that comment's createdAt.
     */
    private fun subscribeIncomingComments(groupChannel: GroupChannel) {
        disposables.add(listCommentReceivedListenerUseCase(groupChannel, MESSAGE_RECEIVED_HANDLER_ID)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ newComment ->
                mutableCommentsEvent.setEvent(newComment)
                messagesCursor = newComment.baseMessage.createdAt
            }, { throwable ->
                showUnknownError()
                Logger.d(throwable)
            })
        )
    }

    /**
     * Holds the constructor arguments so the ViewModelProvider can build the view model with them.
     * The unchecked cast is why the warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    class Factory(
        private val discussingList: SharedList?,
        private val discussingListId: String?,
        private val discussingListType: ListType?,
        private val loadListCommentsUseCase: LoadCommentsUseCase,
        private val findGroupChannelByUrlUseCase: ChannelLoader,
        private val chatRepository: ChannelRepository,
        private val listsDataSource: MyListRepository,
        private val listCommentReceivedListenerUseCase: MessageReceivedObserver,
        private val loadUnreadMessagesCountByChannelUrl: ChatStatusLoader,
        private val deleteItemFromListUseCase: DeleteItemUseCase,
        private val deleteCollaboratorFromListUseCase: DeleteCollaboratorUseCase,
        private val leaveListUseCase: LeaveListUseCase,
        private val currentUserInformation: CurrentUserInformation,
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * modelClass is not checked, so this factory always returns a ListDiscussionViewModel,
         * whatever class is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ListDiscussionViewModel(
                discussingList,
                discussingListId,
                discussingListType,
                loadListCommentsUseCase,
                findGroupChannelByUrlUseCase,
                chatRepository,
                listsDataSource,
                listCommentReceivedListenerUseCase,
                loadUnreadMessagesCountByChannelUrl,
                deleteItemFromListUseCase,
                deleteCollaboratorFromListUseCase,
                leaveListUseCase,
                currentUserInformation
            ) as T
        }
    }
}
