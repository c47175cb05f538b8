/*
 * Drives a screen that searches people and adds one of them as a collaborator on a shared list. On
 * creation it fetches the list's current collaborators and keeps their ids, so each search result
 * can be flagged as already added. onQueryChanged debounces typing with a Timer. search then
 * fetches the first page, drops the list owner and publishes the items. When more pages exist it
 * gives the view a paged loader, whose pages come back through handleAutoLoad. addMember calls the
 * use case and, on success, emits a close event and reports analytics.
 */
package com.zenvozo.lists.impl.add

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.response.SingleResponse
import app.analytics4.Analytics
import app.lists.ListType
import app.lists.SharedList
import app.lists.SortedPaging
import app.lists2.AddCollaboratorUseCase
import app.mylist.data.MyListRepository
import app.ui.Event
import app.ui.appendAll
import app.ui.setEvent
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.people.api.data.models.Member
import com.zenvozo.people.api.data.models.MemberSearchRequest
import com.zenvozo.people.api.data.models.MembersPageData
import app.account.CurrentUserInformation
import feedback2.PeopleService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import obnetia.CollaboratorAddedEvent
import obnetia.ListTypedEvent
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber
import ui.widget.AutoLoadResponse
import ui.widget.PagedLoaderBuilder
import ui.widget.Resource

class CollaboratorSearchViewModel(
    private val peopleDataSource: PeopleService,
    private val addCollaboratorUseCase: AddCollaboratorUseCase,
    listsDataSource: MyListRepository,
    private val discussingList: SharedList,
    private val discussingListType: ListType,
    private val analyticsExecutor: Analytics,
    private val currentUserInformation: CurrentUserInformation
) : ErrorHandlingViewModel() {
    /**
     * Shared mutable request: search resets its term and page, and the auto-load item provider
     * rewrites currentPage for each later page, so a page fetch sends whatever term and page were
     * written last.
     */
    val searchRequest: MemberSearchRequest = MemberSearchRequest()
    /**
     * Starts as null, so the first query typed always differs from it and gets scheduled; it is
     * set only after search has subscribed.
     */
    private var lastQuery: String? = null

    private val mutableMembers = MutableLiveData<ArrayList<MemberSearchItem>>()
    val members: LiveData<ArrayList<MemberSearchItem>> = mutableMembers

    private val mutableLoading = MutableLiveData<Boolean>()
    /**
     * Unlike loadingState, this tracks whether more result pages remain: search and handleAutoLoad
     * set it from pagination.hasMore(), and the paged loader reads it to choose its layout type.
     */
    override val loading: LiveData<Boolean> = mutableLoading

    private val mutableAutoLoadResult =
        MutableLiveData<Resource<SingleResponse<MembersPageData>>>()
    val autoLoadResult: LiveData<Resource<SingleResponse<MembersPageData>>> = mutableAutoLoadResult

    /**
     * Holds keys of the form accountId_memberId for current collaborators; it stays null if the
     * init fetch fails, and then toMemberItems marks no result as already added.
     */
    private val mutableExistingMemberIds = MutableLiveData<ArrayList<String>>()

    private val mutableCloseEvent = MutableLiveData<Event<Unit>>()
    val closeEvent = mutableCloseEvent as LiveData<Event<Unit>>

    /**
     * Replaced with a fresh Timer on each changed query, because a cancelled Timer cannot schedule
     * again.
     */
    private var searchTimer: Timer = Timer()
    private val searchDisposables = CompositeDisposable()
    private val searchDebounceMillis = 500L

    init {
        loadingState.value = true
        // The page size equals the list's collaborator count, so this single request asks for all
        // of them at once.
        disposables.add(
            listsDataSource.getCollaborators(
                listId = discussingList.listId,
                loadListCollaboratorsRequest = SortedPaging(
                    itemsPerPage = discussingList.collaboratorsCount
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Joins account and member id with an underscore, e.g. account 7 and
                        // member 42 give "7_42"; toMemberItems builds the same key from a member's
                        // accountId and contactId.
                        mutableExistingMemberIds.value = it.data.collaborators.map { collaborator ->
                            "${collaborator.accountId}_${collaborator.memberId}"
                        }.let(::ArrayList)
                        loadingState.value = false
                    },
                    { error ->
                        loadingState.value = false
                        showUnknownError()
                        Timber.d(error)
                    }
                )
        )
    }

    fun addMember(discussingList: SharedList, member: Member) {
        loadingState.value = true
        disposables.add(
            addCollaboratorUseCase.addCollaborator(discussingList, member)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // onMemberAdded clears loadingState here; only the error branch below
                        // clears it itself.
                        onMemberAdded(discussingList, member)
                    },
                    { error ->
                        loadingState.value = false
                        showUnknownError()
                        Timber.d(error)
                    }
                )
        )
    }

    /**
     * Runs on the main thread after a successful add; reports the member's contactId as the new
     * collaborator's member id, the same id used in the collaborator keys.
     */
    private fun onMemberAdded(discussingList: SharedList, member: Member) {
        mutableCloseEvent.setEvent(Unit)
        loadingState.value = false
        analyticsExecutor.reportEvent(
            CollaboratorAddedEvent(
                listId = discussingList.listId,
                newCollaboratorMemberId = member.contactId,
                newCollaboratorAccountId = member.accountId,
                currentUserInformation = currentUserInformation
            )
        )
    }

    /**
     * A result is flagged as added only on an exact key match, e.g. a member with accountId 7 and
     * contactId 42 matches "7_42"; any miss gives false.
     */
    private fun toMemberItems(response: SingleResponse<MembersPageData>): ArrayList<MemberSearchItem> {
        val ids = mutableExistingMemberIds.value ?: arrayListOf()
        return response.data.members
            .map { MemberSearchItem(ids.contains("${it.accountId}_${it.contactId}"), it) }
            .let(::ArrayList)
    }

    /**
     * Removes members matching the list owner's account or contact id from the response.
     */
    private fun createOwnerFilter(): (SingleResponse<MembersPageData>) -> SingleResponse<MembersPageData> =
        { response ->
            response.apply {
                // Mutates the response in place, dropping any member whose account id or contact
                // id equals the owner's: the list belongs to the owner's account, whose members the
                // back end never adds as collaborators.
                data.members = response.data.members.filter {
                    // When the owner is null, both sides compare against null, so a member is
                    // dropped only if its own id is null too.
                    !(it.accountId == discussingList.owner?.accountId || it.contactId == discussingList.owner?.contactId)
                }.let(::ArrayList)
            }
        }

    fun search(newQuery: String) {
        // Clears the previous search subscriptions, including auto-load pages. Pending
        // collaborator and add-member calls are kept.
        searchDisposables.clear()
        searchRequest.term = newQuery
        // Every new query restarts paging at page 1.
        searchRequest.currentPage = 1

        searchDisposables.add(
            peopleDataSource.searchMembersPage(searchRequest)
                .map(createOwnerFilter())
                .map { response ->
                    mutableMembers.postValue(toMemberItems(response))
                    response
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The first page decides whether paging starts: with no further pages,
                        // loading becomes false and no new auto-load result is published.
                        val hasMore = it.pagination.hasMore()
                        mutableLoading.value = hasMore
                        if (hasMore) {
                            // Later pages are fetched by page number through the item provider, 20
                            // rows each; these raw pages pass through the owner filter only when
                            // they arrive in handleAutoLoad.
                            mutableAutoLoadResult.value = PagedLoaderBuilder<SingleResponse<MembersPageData>>()
                                .setLayoutType { mutableLoading.value == true }
                                .setItemProvider { pageForAutoLoad ->
                                    searchRequest.currentPage = pageForAutoLoad
                                    peopleDataSource.searchMembersPage(searchRequest).toObservable()
                                }
                                .setRows(20)
                                .build()
                        }
                    },
                    {
                        mutableLoading.value = false
                        showUnknownError()
                        Timber.d(it)
                    }
                )
        )
        lastQuery = newQuery
    }

    /**
     * The timer and searchDisposables are owned by this class, so they are released here; a
     * debounced search still pending is cancelled.
     */
    override fun onCleared() {
        super.onCleared()
        searchTimer.cancel()
        searchDisposables.dispose()
    }

    /**
     * Subscribes to the pages produced by the loader published in autoLoadResult; the subscription
     * lives in searchDisposables, so the next search cancels it. Each page is filtered and
     * appended to members, and the loading flag is updated from hasMore.
     */
    fun handleAutoLoad(autoLoadResponse: AutoLoadResponse<SingleResponse<MembersPageData>>) {
        searchDisposables.add(autoLoadResponse.observeItems()
            .map(createOwnerFilter())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mutableMembers.appendAll(toMemberItems(it))
                    mutableLoading.value = it.pagination.hasMore()
                },
                {
                    mutableLoading.value = false
                    showUnknownError()
                    Timber.d(it)
                }
            ))
    }

    /**
     * Each call cancels the pending search, so only the last text that stays unchanged for 500 ms
     * is searched. Typing "a", "an", "ann" 200 ms apart runs one search, for "ann", 500 ms after
     * the last key. Returning to lastQuery cancels the pending search and schedules nothing.
     */
    fun onQueryChanged(newQuery: String) {
        searchTimer.cancel()
        if (lastQuery != newQuery) {
            searchTimer = Timer()
            searchTimer.schedule(
                object : TimerTask() {
                    override fun run() {
                        // Runs on the Timer's own background thread, not the main thread.
                        search(newQuery)
                        // An empty query is still searched but is not reported.
                        if (newQuery.isNotEmpty()) {
                            analyticsExecutor.reportEvent(
                                ListTypedEvent(
                                    "Lists Search Collaborator",
                                    discussingList.listId,
                                    ListType.stringFrom(discussingListType),
                                    currentUserInformation
                                )
                            )
                        }
                    }
                },
                searchDebounceMillis
            )
        }
    }

    class Factory(
        private val peopleDataSource: PeopleService,
        private val addCollaboratorUseCase: AddCollaboratorUseCase,
        private val listsDataSource: MyListRepository,
        private val discussingList: SharedList,
        private val discussingListType: ListType,
        private val analyticsExecutor: Analytics,
        private val currentUserInformation: CurrentUserInformation
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this view model, returning it cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return CollaboratorSearchViewModel(
                peopleDataSource = peopleDataSource,
                addCollaboratorUseCase = addCollaboratorUseCase,
                listsDataSource = listsDataSource,
                discussingList = discussingList,
                discussingListType = discussingListType,
                analyticsExecutor = analyticsExecutor,
                currentUserInformation = currentUserInformation
            ) as T
        }
    }

    /**
     * isAlreadyAdded is computed in toMemberItems from the collaborator keys loaded in init.
     */
    class MemberSearchItem(val isAlreadyAdded: Boolean, val memberSearchItem: Member)
}
