/*
 * Holds the user's lists for one ListType and loads them page by page through MyListRepository.
 * Construction fetches the first page at once. The result fills lists, and when more pages remain
 * it also publishes a paged loader in pagedResponse. The view passes the loader's AutoLoadResponse
 * back to loadNextPage, which appends each further page. loading carries the repository's has-more
 * flag rather than a progress state. refresh cancels every running subscription and starts again
 * from the first page.
 */
package com.zenvozo.lists.impl.lists

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import app.lists.SharedList as DiscussingList
import app.lists.ListSearchParams
import app.lists.ListType
import app.lists.MyListsResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.AppLogger.Logger
import ui.widget.AutoLoadResponse
import ui.widget.PagedLoaderBuilder
import ui.widget.Resource
import app.mylist.data.MyListRepository
import api.response.SingleResponse
import app.ui.Event
import app.ui.appendAll
import app.ui.setEvent

class ListsViewModel(
    private val listsDataSource: MyListRepository,
    val listType: ListType
) : ErrorHandlingViewModel() {

    /**
     * Holds the whole list shown so far; loadFirstPage replaces it and loadNextPage appends to it.
     */
    private val mutableLists: MutableLiveData<ArrayList<DiscussingList>> = MutableLiveData()
    val lists: LiveData<ArrayList<DiscussingList>> = mutableLists

    private val mutableHintEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val hintEvent: LiveData<Event<Unit>> = mutableHintEvent

    private val mutableLoading = MutableLiveData<Boolean>()
    /**
     * Set to whether the server reports more pages, not to whether a request is running. The paged
     * loader reads it to choose its layout.
     */
    override val loading: LiveData<Boolean> = mutableLoading

    // Paging response
    private val mutablePagedResponse: MutableLiveData<Resource<SingleResponse<MyListsResult>>> = MutableLiveData()
    /**
     * Set only when the first page reports more pages, so it can keep an older loader after a
     * refresh that returns a single page.
     */
    val pagedResponse: LiveData<Resource<SingleResponse<MyListsResult>>> = mutablePagedResponse

    private val mutableRefreshing: MutableLiveData<Boolean> = MutableLiveData()
    val refreshing: LiveData<Boolean> = mutableRefreshing

    init {
        // Loading starts as soon as the factory builds the view model, so observers may receive
        // data without calling anything.
        loadFirstPage()
    }

    fun loadFirstPage() {
        // Maps the list type to the role filter sent to the server. MY_LIST asks for lists where
        // the user has the role "Owner", and SHARED_WITH_ME asks for the role "Editor".
        val listOwnership = when (listType) {
            ListType.MY_LIST -> "Owner"
            ListType.SHARED_WITH_ME -> "Editor"
        }
        // The item provider below reuses and changes this same request object, so every later page
        // keeps the same role filter and page size.
        val request = ListSearchParams(roles = listOf(listOwnership))
        disposables.add(
            listsDataSource.getLists(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    mutableLists.value = response.data.myLists
                    // loading, the loader and the hint check all depend on this one flag from the
                    // first response.
                    val hasMorePages = response.pagination.hasMore()
                    mutableLoading.value = hasMorePages

                    if (hasMorePages) {
                        mutablePagedResponse.value = PagedLoaderBuilder<SingleResponse<MyListsResult>>()
                            .setLayoutType { loading.value == true }
                            .setItemProvider { nextPageNum ->
                                request.currentPage = nextPageNum
                                // Sets currentPage on the shared request before each call, so
                                // every fetch asks for the page number the loader supplies.
                                listsDataSource.getLists(request).toObservable()
                            }
                            .setRows(request.itemsPerPage)
                            .build()
                    }
                    // Hint for a fully loaded SHARED_WITH_ME list
                    if (shouldShowHint(response.pagination.totalRecordsFound.toInt(), hasMorePages)) {
                        // For example, a SHARED_WITH_ME list with 5 records and no further page
                        // fires the hint, and one with 4 records does not. MY_LIST never fires it.
                        mutableHintEvent.setEvent(Unit)
                    }
                    // Ends the pull-to-refresh state that refresh turned on. It is cleared on the
                    // error path too.
                    mutableRefreshing.postValue(false)
                }, {
                    mutableRefreshing.postValue(false)
                    mutableLoading.value = false
                    showUnknownError()
                    Logger.forest.d(it)
                })
        )
    }

    /**
     * The threshold is at least 5 records, and the hint also needs all pages to be loaded already.
     */
    private fun shouldShowHint(totalRecordsFound: Int, hasMore: Boolean): Boolean =
        listType == ListType.SHARED_WITH_ME && totalRecordsFound >= 5 && !hasMore

    fun loadNextPage(autoLoadResponse: AutoLoadResponse<SingleResponse<MyListsResult>>) {
        disposables.add(
            autoLoadResponse.observeItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Adds the new page to the end of the existing list instead of replacing it.
                    mutableLists.appendAll(it.data.myLists)
                    mutableLoading.value = it.pagination.hasMore()
                }, {
                    mutableLoading.value = false
                    showUnknownError()
                    Logger.forest.d(it)
                })
        )
    }

    fun refresh() {
        mutableRefreshing.postValue(true)
        // Drops the first-page request and any running next-page subscriptions. Without this, late
        // results from the old load could append to the new list.
        disposables.clear()
        loadFirstPage()
    }

    companion object

    class ListsViewModelFactory(
        private val listsDataSource: MyListRepository,
        private val listType: ListType
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory builds this class no matter which modelClass it is asked for.
            return ListsViewModel(listsDataSource, listType) as T
        }
    }

}
