/*
 * Loads a contact's tasks as calendar items page by page and exposes them through LiveData, along
 * with flags for loading more, updating and refreshing. Construction fetches the first page, and
 * that result fills tasks. When the pagination reports more pages, a paged-loader resource is
 * emitted on pagedTasks; its item provider fetches later pages, merges each into the current list
 * and sorts the result. Pages delivered through an AutoLoadResponse are written back to tasks by
 * handleAutoLoadResponse. Deleting an event reloads from page one, while a local status change
 * rewrites one item without a network call.
 */
package com.zenvozo.contacts.impl.tasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.contact.CalendarItem
import app.contact.ContactActivity2
import app.contact.ContactPageRequest
import app.contacts.domain.ContactTasksUseCase
import app.contacts2.RemoteContactsDataSource
import api.response.SingleResponse
import logging.AppLogger
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.LocalDate
import ui.widget.AutoLoadResponse
import ui.widget.PagedLoaderBuilder
import ui.widget.Resource

class ContactTasksViewModel(
    private val dataSource: RemoteContactsDataSource,
    private val loadTasksUseCase: ContactTasksUseCase,
    private val eventsSorter: (ArrayList<CalendarItem>) -> ArrayList<CalendarItem>,
    private val eventConverter: (ContactActivity2, LocalDate) -> CalendarItem
) : ErrorHandlingViewModel() {

    /**
     * One request object is reused for every fetch, and loadPage and reloadFromFirstPage change
     * its pageNumber, so each fetch sends whichever page was set last.
     */
    private val paging = ContactPageRequest()

    private val mutableTasks = MutableLiveData<ArrayList<CalendarItem>>()
    val tasks: LiveData<ArrayList<CalendarItem>> = mutableTasks

    /**
     * True while the server reports more pages; loadNextPage builds a loader only when it is true,
     * and the loader's layout type reads it.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loadingMore: LiveData<Boolean> = mutableLoading

    private val mutablePagedTasks = MutableLiveData<Resource<SingleResponse<ArrayList<CalendarItem>>>>()
    val pagedTasks: LiveData<Resource<SingleResponse<ArrayList<CalendarItem>>>> =
        mutablePagedTasks

    private val mutableEventUpdating = MutableLiveData<Boolean>()
    val eventUpdating: LiveData<Boolean> = mutableEventUpdating

    private val mutableRefreshing = MutableLiveData<Boolean>()
    val refreshing: LiveData<Boolean> = mutableRefreshing

    init {
        loadInitialTasks()
    }

    fun loadNextPage() {
        // Both null and false skip the build, so with no more pages pagedTasks keeps its previous
        // value.
        if (mutableLoading.value == true) {
            mutablePagedTasks.value =
                PagedLoaderBuilder<SingleResponse<ArrayList<CalendarItem>>>()
                    .setLayoutType { loadingMore.value ?: false }
                    .setItemProvider { pageNumber -> loadPage(pageNumber) }
                    .setRows(paging.numberPerPage)
                    .build()
        }
    }

    /**
     * Returns the whole merged list, not just the fetched page: 20 loaded tasks plus a page of 10
     * give a response whose data holds all 30, ordered by eventsSorter.
     */
    private fun loadPage(pageNumber: Int): Observable<SingleResponse<ArrayList<CalendarItem>>> {
        paging.pageNumber = pageNumber
        return loadTasksUseCase
            .fetchContactTasks(paging)
            .map { eventsResponse ->
                // Appends the new page to the already loaded tasks and sorts the result
                val existingEvents = ArrayList(tasks.value ?: ArrayList())
                // The page is appended into a copy of the list held by tasks, so observers'
                // current list is left untouched until the new value is posted.
                val newEvents = eventsResponse.data
                existingEvents.addAll(newEvents)
                val sortedEvents = eventsSorter(existingEvents)
                // The response object is reused, so its pagination stays as the server sent it
                // while its data now carries the merged list.
                eventsResponse.data = sortedEvents
                return@map eventsResponse
            }
            .toObservable()
    }

    fun loadInitialTasks() {
        disposables.add(
            loadTasksUseCase
                .fetchContactTasks(paging)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { contactEvents ->
                        mutableTasks.value = contactEvents.data
                        // The flag must be set before loadNextPage reads it, because that value
                        // decides whether a paged loader is emitted.
                        mutableLoading.value = contactEvents.pagination.hasMore()
                        loadNextPage()
                        mutableRefreshing.value = false
                    },
                    { throwable ->
                        mutableRefreshing.value = false
                        mutableLoading.value = false
                        showUnknownError()
                        AppLogger.d(throwable)
                    }
                ))
    }

    /**
     * Deletes the event on the server by contact id and event id. eventUpdating stays true until
     * the call ends, whether it succeeds or fails, and success reloads the list from page one.
     */
    fun updateContactEvent(customContactEvent: CalendarItem) {
        mutableEventUpdating.value = true
        disposables.add(
            dataSource
                .deleteContactEvent(
                    customContactEvent.event.myContactId,
                    customContactEvent.event.eventId
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        mutableEventUpdating.value = false
                        reloadFromFirstPage()
                    },
                    { throwable ->
                        mutableEventUpdating.value = false
                        showUnknownError()
                        AppLogger.d(throwable)
                    }
                ))
    }

    fun handleAutoLoadResponse(autoLoadResponse: AutoLoadResponse<SingleResponse<ArrayList<CalendarItem>>>) {
        disposables.add(
            autoLoadResponse
                .observeItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { contactList ->
                        mutableTasks.value = contactList.data
                        // Keeps loadingMore in step with the latest page, so the loader's layout
                        // type follows whether more rows remain.
                        mutableLoading.value = contactList.pagination.hasMore()
                    },
                    { throwable ->
                        mutableLoading.value = false
                        showUnknownError()
                        AppLogger.d(throwable)
                    }
                ))
    }

    fun reloadFromFirstPage() {
        // Clears the subscriptions held in disposables before the reset, so callbacks from earlier
        // requests do not write over the fresh first page.
        disposables.clear()
        paging.pageNumber = 1
        loadInitialTasks()
    }

    fun updateEventLocally(customContactEvent: CalendarItem) {
        disposables.add(
            Single
                .fromCallable {
                    // The ArrayList copy is shallow: the list is new, but its items share their
                    // event objects with the current tasks value, so the status change below also
                    // shows on the old list's item.
                    val existingEvents = ArrayList(tasks.value ?: ArrayList())
                    val itemIndex =
                        existingEvents.indexOfFirst { it.event.eventId == customContactEvent.event.eventId }
                    if (itemIndex != -1) {
                        val item = existingEvents[itemIndex]
                        item.event.status = customContactEvent.event.status
                        // Rebuilds the item from its updated event against today's date, then
                        // re-sorts the whole list because the change may move the item.
                        existingEvents[itemIndex] = eventConverter(item.event, LocalDate.now())
                        eventsSorter(existingEvents)
                    } else {
                        // An eventId that is not in the list leaves the contents unchanged, though
                        // a new copy is still posted.
                        existingEvents
                    }
                }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { updated -> mutableTasks.value = updated },
                    { throwable ->
                        showUnknownError()
                        AppLogger.d(throwable)
                    }
                ))
    }

    class Factory(
        private val dataSource: RemoteContactsDataSource,
        private val loadTasksUseCase: ContactTasksUseCase,
        private val eventsSorter: (ArrayList<CalendarItem>) -> ArrayList<CalendarItem>,
        private val eventConverter: (ContactActivity2, LocalDate) -> CalendarItem
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds ContactTasksViewModel, so the unchecked cast holds
         * only when that class is the one requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ContactTasksViewModel(
                dataSource, loadTasksUseCase, eventsSorter, eventConverter
            ) as T
        }
    }
}
