/*
 * Drives a contact details screen. It starts from a passed Contact or from an id it fetches, then
 * loads the contact's company profile, tasks and events, and shared items in parallel. Each RxJava
 * call runs on the io scheduler and delivers on the main thread into a private MutableLiveData,
 * which is exposed through a read-only LiveData view. A first-page response that reports more
 * pages produces a paged loader; the view feeds that loader back through loadEventsPage or
 * loadSharedItemsPage to append later pages. Task and event subscriptions live in their own
 * composite so that reloadEvents can cancel them without touching the other loads.
 */
package com.zenvozo.contacts.impl.details

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.contact.CalendarItem
import app.contact.Contact
import app.contact.ContactActivity2
import app.contact.ContactPageRequest
import app.contact.EventSearchFilter
import app.contacts2.ContactsGateway
import app.contacts.domain.ContactTasksUseCase
import app.contacts.domain.FetchContactEventsUseCase
import app.contacts.domain.ShareContactsUseCase
import app.share2.SharesPageRequest
import app.share2.ShareInfo
import app.ui.Event
import app.ui.appendAll
import app.ui.setEvent
import api.response.SingleResponse
import ui.widget.AutoLoadResponse
import ui.widget.PagedLoaderBuilder
import ui.widget.Resource
import people.search.AccountWithCompanyAction
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.core.utils.FileUtils
import com.zenvozo.people.api.data.models.CompanyProfile
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Date
import logging.AppLogger

class ContactDetailsViewModel(
    private val contactsRepository: ContactsGateway,
    private val companyDetailsAction: AccountWithCompanyAction,
    private val loadSharedItems: ShareContactsUseCase,
    private val loadContactEventsUseCase: FetchContactEventsUseCase,
    private val loadContactTasksUseCase: ContactTasksUseCase,
    contact: Contact?,
    contactId: String?
) : ErrorHandlingViewModel() {

    /**
     * Replaced by loadContact and setContact and read at call time by every request below, so
     * calls made before a fetch finishes use the old value or an empty id.
     */
    var currentContact: Contact? = contact
    private val contactId = contactId

    /**
     * Shared by the first-page fetch and the events pager: the pager's item provider overwrites
     * its page number, and reloadEvents sets it back to 1.
     */
    private val contactEventsRequest = EventSearchFilter()
    /**
     * Registered in the inherited disposables so clearing those also clears this one.
     * CompositeDisposable.clear disposes its contents but leaves the composite usable, which
     * reloadEvents depends on.
     */
    private val eventDisposables = CompositeDisposable().also { disposables.add(it) }
    /**
     * The id is fixed at construction. With contact null and contactId "42", shared items are
     * requested for "42" even after loadContact fills currentContact; with both null it is "".
     */
    private val sharedItemsRequest =
        SharesPageRequest(myContactId = currentContact?.id ?: contactId ?: "")

    /**
     * Fixed at construction like sharedItemsRequest, with 15 tasks per page.
     */
    private val contactTasksRequest = ContactPageRequest(
        numberPerPage = 15,
        contactId = currentContact?.id ?: contactId
        ?: ""
    )


    /**
     * This list holds the merged tasks-and-events items, and later event pages are appended to it.
     */
    fun getContactTasks(): LiveData<ArrayList<CalendarItem>> {
        return contactTasksLive
    }

    fun getContactEventsPage(): LiveData<Resource<SingleResponse<ArrayList<CalendarItem>>>> {
        return eventsPageLive
    }

    fun getSharedItemsPage(): LiveData<Resource<SingleResponse<ArrayList<ShareInfo>>>> {
        return sharedItemsPageLive
    }

    fun getHasMoreEvents(): LiveData<Boolean> {
        return hasMoreEventsLive
    }

    fun getHasMoreSharedItems(): LiveData<Boolean> {
        return hasMoreSharedItemsLive
    }

    /**
     * Wrapped in a one-shot Event so the finish signal is handled once, not redelivered to a new
     * observer.
     */
    private val finishEvent = MutableLiveData<Event<Unit>>()
    private val finishEventLive: LiveData<Event<Unit>> = finishEvent
    fun getFinishEvent(): LiveData<Event<Unit>> {
        return finishEventLive
    }

    /**
     * Each MutableLiveData below is written only inside this class and read by observers through
     * its matching LiveData field.
     */
    private val contactData = MutableLiveData<Contact?>()
    private val companyData = MutableLiveData<CompanyProfile>()
    private val hasCompanyData = MutableLiveData<Boolean>()
    private val contactTasksData = MutableLiveData<ArrayList<CalendarItem>>()
    private val hasMoreEventsData = MutableLiveData<Boolean>()
    private val eventsPageData = MutableLiveData<Resource<SingleResponse<ArrayList<CalendarItem>>>>()
    private val sharedItemsData = MutableLiveData<ArrayList<ShareInfo>>()
    private val hasMoreSharedItemsData = MutableLiveData<Boolean>()
    private val sharedItemsPageData =
        MutableLiveData<Resource<SingleResponse<ArrayList<ShareInfo>>>>()
    private val updatingData = MutableLiveData<Boolean>()
    private val loadingData = MutableLiveData<Boolean>()
    private val contactDataLive: LiveData<Contact?> = contactData
    private val companyDataLive: LiveData<CompanyProfile> = companyData
    private val hasCompanyDataLive: LiveData<Boolean> = hasCompanyData
    private val contactTasksLive: LiveData<ArrayList<CalendarItem>> = contactTasksData
    private val hasMoreEventsLive: LiveData<Boolean> = hasMoreEventsData
    private val eventsPageLive: LiveData<Resource<SingleResponse<ArrayList<CalendarItem>>>> = eventsPageData
    private val sharedItemsLive: LiveData<ArrayList<ShareInfo>> = sharedItemsData
    private val hasMoreSharedItemsLive: LiveData<Boolean> = hasMoreSharedItemsData
    private val sharedItemsPageLive: LiveData<Resource<SingleResponse<ArrayList<ShareInfo>>>> = sharedItemsPageData
    private val updatingLive: LiveData<Boolean> = updatingData
    private val loadingLive: LiveData<Boolean> = loadingData

    /**
     * Inside init, contactId is the constructor parameter. When both a contact and an id are
     * given, loadAll runs now and runs again once the fetched contact arrives.
     */
    init {
        if (currentContact != null) {
            loadAll()
        }
        // The explicit null check smart-casts contactId to String for loadContact; isEmpty also
        // rejects "".
        if (!TextUtils.isEmpty(contactId) && contactId != null) {
            loadContact(contactId)
        }
    }

    /**
     * The contact is published before the three loads start, so the screen can show it while they
     * run in parallel.
     */
    private fun loadAll() {
        contactData.value = currentContact
        loadTasksAndEvents()
        loadCompany()
        loadSharedItems()
    }

    /**
     * The tasks request uses the id fixed at construction, while the events request reads
     * currentContact at call time.
     */
    private fun loadTasksAndEvents() {
        val observable1 = loadContactTasksUseCase.fetchContactTasks(contactTasksRequest)
            .subscribeOn(Schedulers.io())
        val observable2 =
            loadContactEventsUseCase.fetchContactEvents(currentContact?.id ?: "", contactEventsRequest)
                .subscribeOn(Schedulers.io())

        // zip emits only after both calls succeed; if either one fails, the single error handler
        // below runs once.
        val dataSingle = Single.zip(observable1, observable2, TasksEventsMerger)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        eventDisposables.add(
            dataSingle.subscribe({ response ->
                contactTasksData.value = response.data
                // The merged pagination is the events response's, so this tells whether more event
                // pages exist and ignores task pages.
                hasMoreEventsData.value = response.pagination.hasMore()
                // Must follow the line above, because loadMoreEvents reads hasMoreEventsLive
                // synchronously on the main thread to decide whether to build a pager.
                loadMoreEvents()
            }) { throwable: Throwable? ->
                showUnknownError()
                // Setting false keeps any later pager check from starting.
                hasMoreEventsData.value = false
                AppLogger.instance.d(throwable)
            }
        )
    }

    // Puts the tasks in front as one item, followed by the events; nothing when both are empty.
    private object TasksEventsMerger :
        BiFunction<SingleResponse<ArrayList<CalendarItem>>, SingleResponse<ArrayList<CalendarItem>>, SingleResponse<ArrayList<CalendarItem>>> {
        /**
         * Tasks are carried as one TaskListEvent at index 0. With 2 tasks and 3 events the result
         * has 4 items; with 0 tasks and 3 events it still has 4, the first holding an empty list;
         * with both empty it is empty. The tasks response's pagination and errors are not carried
         * over.
         */
        override fun apply(
            tasksResponse: SingleResponse<ArrayList<CalendarItem>>,
            eventsResponse: SingleResponse<ArrayList<CalendarItem>>
        ): SingleResponse<ArrayList<CalendarItem>> {
            val tasksList: ArrayList<CalendarItem> = tasksResponse.data
            val eventsList = eventsResponse.data
            val result = ArrayList<CalendarItem>()
            if (!tasksList.isEmpty() || !eventsList.isEmpty()) {
                result.add(TaskListEvent(tasksList))
                result.addAll(eventsList)
            }
            val merged = SingleResponse<ArrayList<CalendarItem>>()
            merged.data = result
            merged.pagination = eventsResponse.pagination
            merged.errors = eventsResponse.errors
            return merged
        }
    }


    // Calendar item with an empty event that carries the contact's tasks.
    internal class TaskListEvent(val tasks: ArrayList<CalendarItem>) :
        CalendarItem(
            ContactActivity2(
                0L, "", "", "", "",
                Date(), Date(), false,
                "", "", ""
            ), false, 0, Date(), 0, 0, null
        ) {
        /**
         * Returns true even when the carried tasks list is empty.
         */
        override fun hasTasks(): Boolean {
            return true
        }
    }

    /**
     * A missing account id is reported as no company, without a request.
     */
    private fun loadCompany() {
        val id = currentContact?.myContactAccountId
        if (id == null) {
            hasCompanyData.value = false
        } else {
            disposables.add(
                companyDetailsAction.fetch(id.toLong().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ companyProfile ->
                        this.companyData.value = companyProfile
                        // A failed fetch leaves hasCompany with its previous value.
                        hasCompanyData.value = true
                    }) { throwable ->
                        showUnknownError()
                        AppLogger.instance.d(throwable)
                    }
            )
        }
    }

    /**
     * Turns the loading flag on until the fetch finishes either way. On success the fetched
     * contact replaces currentContact before loadAll publishes it and starts the dependent loads.
     */
    private fun loadContact(contactId: String) {
        loadingData.value = true
        disposables.add(
            contactsRepository.loadContact(contactId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ singleResponse ->
                    currentContact = singleResponse.data
                    loadAll()
                    // This is reset on success and on failure alike.
                    loadingData.value = false
                }) { throwable ->
                    loadingData.value = false
                    showUnknownError()
                    AppLogger.instance.d(throwable)
                }
        )
    }

    /**
     * First page of shared items, fetched with the id fixed in sharedItemsRequest.
     */
    private fun loadSharedItems() {
        disposables.add(
            loadSharedItems.fetchShares(sharedItemsRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ sharedItemsResponse ->
                    hasMoreSharedItemsData.value = sharedItemsResponse.pagination.hasMore()
                    sharedItemsData.value = sharedItemsResponse.data
                    loadMoreSharedItems()
                }) { throwable ->
                    hasMoreSharedItemsData.value = false
                    showUnknownError()
                    AppLogger.instance.d(throwable)
                }
        )
    }

    val sharedItems: LiveData<ArrayList<ShareInfo>>
        get() = sharedItemsLive

    /**
     * Republishes the contact and reloads only the company. Tasks, events and shared items are not
     * refetched, and their request ids stay as they were.
     */
    fun setContact(contact: Contact) {
        currentContact = contact
        contactData.value = currentContact
        loadCompany()
    }

    fun getCompany(): LiveData<CompanyProfile> = companyDataLive
    fun hasCompany(): LiveData<Boolean> = hasCompanyDataLive
    fun getContactLive(): LiveData<Contact?> = contactDataLive

    /**
     * Uses "" as the id when there is no contact. On success the finish event fires once so the
     * screen can close.
     */
    fun deleteContact() {
        updatingData.value = true
        disposables.add(
            contactsRepository.deleteContact(currentContact?.id ?: "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    updatingData.value = false
                    finishEvent.setEvent(Unit)
                }) { throwable ->
                    updatingData.value = false
                    showUnknownError()
                    AppLogger.instance.d(throwable)
                })
    }

    /**
     * Deletes by the ids carried in the item's own event rather than currentContact. On success
     * the event list is rebuilt from page 1.
     */
    fun deleteCustomEvent(customContactEvent: CalendarItem) {
        updatingData.value = true
        disposables.add(
            contactsRepository.deleteContactEvent(
                customContactEvent.event.myContactId,
                customContactEvent.event.eventId
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ unitSingleResponse ->
                    updatingData.value = false
                    reloadEvents()
                }) { throwable ->
                    updatingData.value = false
                    showUnknownError()
                    AppLogger.instance.d(throwable)
                })
    }

    /**
     * Takes the pager that eventsPage published. Each page is appended to the merged
     * tasks-and-events list, and the subscription goes into eventDisposables so reloadEvents
     * cancels pages still in flight.
     */
    fun loadEventsPage(autoLoadResponse: AutoLoadResponse<SingleResponse<ArrayList<CalendarItem>>>) {
        val observable = autoLoadResponse.observeItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        eventDisposables.add(
            observable.subscribe({ eventsResponse: SingleResponse<ArrayList<CalendarItem>> ->
                contactTasksData.appendAll(eventsResponse.data)
                hasMoreEventsData.value = eventsResponse.pagination.hasMore()
            }) { throwable ->
                hasMoreEventsData.value = false
                showUnknownError()
                AppLogger.instance.d(throwable)
            })
    }

    /**
     * Unlike event pages, this subscription goes into the general disposables, so reloadEvents
     * does not cancel it.
     */
    fun loadSharedItemsPage(autoLoadResponse: AutoLoadResponse<SingleResponse<ArrayList<ShareInfo>>>) {
        val observable =
            autoLoadResponse.observeItems().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        disposables.add(
            observable.subscribe({ sharedItemsResponse: SingleResponse<ArrayList<ShareInfo>> ->
                sharedItemsData.appendAll(sharedItemsResponse.data)
                hasMoreSharedItemsData.value = sharedItemsResponse.pagination.hasMore()
            }) { throwable ->
                hasMoreSharedItemsData.value = false
                showUnknownError()
                AppLogger.instance.d(throwable)
            })
    }

    fun reloadEvents() {
        // Clearing these disposables cancels only the task and event requests still running.
        eventDisposables.clear()
        // Must come before loadTasksAndEvents, because the pager may have left the shared request
        // on a later page.
        contactEventsRequest.setPageNumber(1)
        loadTasksAndEvents()
    }

    /**
     * The local file is deleted on success and on failure alike. The updating flag is cleared
     * first in both paths.
     */
    fun uploadPhoto(file: File) {
        updatingData.value = true
        disposables.add(
            contactsRepository.uploadContactFile(currentContact?.id ?: "", file)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ uploadFileResponseSingleResponse ->
                    updatingData.value = false
                    // When currentContact is null the safe call skips the assignment, and the
                    // upload has gone out with an empty id.
                    currentContact?.profileImageId = uploadFileResponseSingleResponse.data
                    // Republishing the same contact object notifies observers of the new profile
                    // image id.
                    contactData.value = currentContact
                    FileUtils.deleteFile(file)
                }) { throwable ->
                    updatingData.value = false
                    showUnknownError()
                    AppLogger.instance.d(throwable)
                    FileUtils.deleteFile(file)
                })
    }

    fun getUpdating(): LiveData<Boolean> {
        return updatingLive
    }

    fun getContactLoading(): LiveData<Boolean> {
        return loadingLive
    }

    /**
     * A pager is built only when more event pages exist. Its layout-type lambda re-reads
     * hasMoreEventsLive each time it is called, so page loads that clear the flag are seen.
     */
    private fun loadMoreEvents() {
        if (hasMoreEventsLive.value == true) {
            val autoLoadResponse =
                PagedLoaderBuilder<SingleResponse<ArrayList<CalendarItem>>>()
                    .setLayoutType { hasMoreEventsLive.value == true }
                    .setItemProvider { page ->
                        contactEventsRequest.setPageNumber(page)
                        loadContactEventsUseCase.fetchContactEvents(currentContact?.id ?: "", contactEventsRequest)
                            .toObservable()
                    }
                    .setRows(contactEventsRequest.numberPerPage)
            eventsPageData.value = autoLoadResponse.build()
        }
    }

    /**
     * Same shape as loadMoreEvents for shared items. Here `?: false` treats an unset flag the same
     * as false.
     */
    private fun loadMoreSharedItems() {
        if (hasMoreSharedItemsLive.value == true) {
            sharedItemsPageData.value = PagedLoaderBuilder<SingleResponse<ArrayList<ShareInfo>>>()
                .setLayoutType { hasMoreSharedItemsLive.value ?: false }
                .setItemProvider { page ->
                    sharedItemsRequest.pageNumber = page
                    loadSharedItems.fetchShares(sharedItemsRequest).toObservable()
                }
                .setRows(sharedItemsRequest.pageSize)
                .build()
        }
    }

    /**
     * Holds the constructor arguments so the ViewModel is built with them when the provider first
     * asks for it.
     */
    class ContactDetailsViewModelFactory(
        private val contactsRepository: ContactsGateway,
        private val companyDetailsAction: AccountWithCompanyAction,
        private val loadSharedItems: ShareContactsUseCase,
        private val loadContactEventsUseCase: FetchContactEventsUseCase,
        private val loadContactTasksUseCase: ContactTasksUseCase,
        private val contact: Contact?,
        private val contactId: String?
    ) :
        ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and returns a ContactDetailsViewModel cast to T.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ContactDetailsViewModel(
                contactsRepository, companyDetailsAction, loadSharedItems,
                loadContactEventsUseCase, loadContactTasksUseCase, contact, contactId
            ) as T
        }
    }
}
