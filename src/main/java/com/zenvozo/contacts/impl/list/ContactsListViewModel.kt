/*
 * Holds the state for a searchable, paged contact list. search fetches the first page for a query
 * on the io scheduler, then on the main thread publishes whether more pages exist and, if so,
 * emits the query as a next-page event. buildAutoLoadParams turns that query into a paged loader
 * that sets the page and keeps hasMore current. Typing goes through onQueryChanged, which waits on
 * a Timer before calling search, and refresh disposes pending work and re-runs the last query.
 */
package com.zenvozo.contacts.impl.list

import app.analytics4.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ui.widget.AutoLoadResponse
import ui.widget.PagedLoaderBuilder
import ui.widget.Resource
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import app.contact.Contact
import app.contact.ContactsQuery
import app.ui.Event
import app.ui.setEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import report.AnalyticsEvent2
import app.contacts2.ContactsGateway
import app.account.CurrentUserInformation
import java.util.Timer
import java.util.TimerTask

class ContactsListViewModel(
    private val contactsRepository: ContactsGateway,
    private val analyticsExecutor: Analytics,
    private val currentUserInformation: CurrentUserInformation,
) : ErrorHandlingViewModel() {

    private var currentQuery: String? = null
    val contacts = contactsRepository.getAll()
    private val hasMore = MutableLiveData<Boolean>()
    val hasMoreLive: LiveData<Boolean> = hasMore
    private val reloadEvent = MutableLiveData<Event<Unit>>()
    val reloadEventLive: LiveData<Event<Unit>> = reloadEvent
    private val nextPageRequest = MutableLiveData<Event<ContactsQuery>>()
    val nextPageRequestLive: LiveData<Event<ContactsQuery>> = nextPageRequest
    private val loadingData = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = loadingData
    /**
     * Replaced on each debounce, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var searchTimer: Timer = Timer()
    private val searchDelayMillis = 500L

    init {
        // currentQuery is still null here, so construction starts with a search for the empty
        // string.
        search(currentQuery.orEmpty())
    }

    fun consumeAutoLoadResponse(autoLoadResponse: AutoLoadResponse<ArrayList<Contact>>) {
        disposables.add(
            autoLoadResponse.observeItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { },
                    { error ->
                        showUnknownError()
                        Logger.d(error)
                    }
                )
        )
    }

    fun search(query: String) {
        // The loading flag is raised only when contacts are already shown; with a null or empty
        // list it stays unset, but both callbacks still reset it to false.
        if (contacts.value?.isNotEmpty() == true) {
            loadingData.postValue(true)
        }
        val request = ContactsQuery(filter = query)
        disposables.add(
            contactsRepository.findContacts(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        val hasMorePages = response.pagination.hasMore()
                        hasMore.value = hasMorePages
                        if (hasMorePages) {
                            // The same request object is handed on, and buildAutoLoadParams later
                            // changes its currentPage.
                            nextPageRequest.setEvent(request)
                        }
                        loadingData.value = false
                    },
                    { e ->
                        loadingData.value = false
                        showUnknownError()
                        Logger.d(e)
                    }
                )
        )
        // Set as soon as the request is sent, before any response arrives, so refresh and the
        // duplicate check in onQueryChanged use the latest requested query even if that request
        // fails.
        currentQuery = query
    }

    fun buildAutoLoadParams(contactsSearchRequest: ContactsQuery): Resource<ArrayList<Contact>> {
        return PagedLoaderBuilder<ArrayList<Contact>>()
            .setLayoutType { hasMore.value ?: false }
            .setItemProvider { page ->
                contactsSearchRequest.currentPage = page
                contactsRepository.findContacts(contactsSearchRequest)
                    .doOnSuccess { hasMore.postValue(it.pagination.hasMore()) }
                    .map { response -> response.data.myContacts }
                    .toObservable()
            }
            .setRows(contactsSearchRequest.itemsOnPage)
            .build()
    }

    fun triggerReload() {
        reloadEvent.setEvent(Unit)
    }

    fun refresh() {
        // Disposes every in-flight subscription, including those from consumeAutoLoadResponse, so
        // an older response cannot overwrite the new search.
        disposables.clear()
        search(currentQuery.orEmpty())
    }

    fun onQueryChanged(newQuery: String) {
        // Debounces typing: only the last query within the delay triggers a search.
        searchTimer.cancel()
        // The pending search is cancelled first. For example, if the current query is "" and the
        // user types "a" and then deletes it, the "a" search is dropped and nothing new is
        // scheduled.
        if (currentQuery == newQuery) return

        searchTimer = Timer()
        searchTimer.schedule(object : TimerTask() {
            override fun run() {
                // Runs on the Timer's thread. Clearing the box still searches, but the analytics
                // event is sent only for non-empty queries.
                search(newQuery)
                if (newQuery.isNotEmpty()) {
                    analyticsExecutor.reportEvent(AnalyticsEvent2("Search Contact", currentUserInformation))
                }
            }
        }, searchDelayMillis)
    }

    override fun onCleared() {
        super.onCleared()
        // Stops a debounced search that is still pending from running after the model is cleared.
        searchTimer.cancel()
    }

    class ContactsListViewModelFactory(
        private val contactsRepository: ContactsGateway,
        private val analyticsExecutor: Analytics,
        private val currentUserInformation: CurrentUserInformation,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this always builds a ContactsListViewModel and casts it to
            // T.
            return ContactsListViewModel(contactsRepository, analyticsExecutor, currentUserInformation) as T
        }
    }
}
