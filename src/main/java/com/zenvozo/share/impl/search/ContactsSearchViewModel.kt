/*
 * Drives a contact search screen: typed queries are debounced for half a second on a
 * java.util.Timer, then run through the search use case, whose pagination flag feeds hasMore. When
 * a response reports further pages, its query object is published on searchRequest, so the screen
 * can build a paged loader with createAutoLoadParams and pass the loader's response to
 * subscribeAutoLoad. Each later page fetch reuses and mutates that same query object and refreshes
 * hasMore, which canLoadMore reads. The contact list itself comes from the separate contacts
 * LiveData provider, not from these search responses.
 */
package com.zenvozo.share.impl.search

import app.account.CurrentUserInformation
import app.analytics4.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import app.contact.Contact
import app.contact.ContactsQuery
import app.contacts.domain.ContactSearchUseCaseHolder
import app.contacts.domain.ContactsLiveDataProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.AppLogger
import report.AnalyticsEvent2
import java.util.Timer
import java.util.TimerTask
import ui.widget.PagedLoaderBuilder
import ui.widget.AutoLoadResponse
import ui.widget.Resource

class ContactsSearchViewModel(
    private val contactsSearchUseCase: ContactSearchUseCaseHolder,
    loadContactsUseCase: ContactsLiveDataProvider,
    private val currentUserInformation: CurrentUserInformation,
    private val analyticsExecutor: Analytics
) : ErrorHandlingViewModel() {

    /**
     * Null until the first performSearch; onQueryChanged compares new input against it to skip
     * unchanged queries.
     */
    var lastQuery: String? = null
    private val hasMoreMutable = MutableLiveData<Boolean>()
    private val searchRequestsMutable = MutableLiveData<ContactsQuery>()
    private val searchingMutable = MutableLiveData<Boolean>()

    val contacts: LiveData<List<Contact>> = loadContactsUseCase.getContactsLiveData()
    val hasMore: LiveData<Boolean> = hasMoreMutable
    val searchRequest: LiveData<ContactsQuery> = searchRequestsMutable

    val searching: LiveData<Boolean> = searchingMutable

    /**
     * Replaced on each accepted query change, because a cancelled Timer cannot schedule new tasks.
     */
    private var debounceTimer: Timer = Timer()
    private val debounceDelayMs: Long = 500

    /**
     * lastQuery is still null here, so the screen starts with an empty-filter search.
     */
    init {
        performSearch(lastQuery ?: "")
    }

    fun performSearch(newQuery: String) {
        // Drops any in-flight search and also every auto-load subscription added by
        // subscribeAutoLoad, since both share this container.
        disposables.clear()

        val request = ContactsQuery(filter = newQuery)
        val disposable = contactsSearchUseCase.searchContacts(request).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(
            { response ->
                hasMoreMutable.value = response.pagination.hasMore()
                // searchRequest only emits when a further page exists; a single-page result leaves
                // the previous request value in place.
                if (response.pagination.hasMore()) {
                    searchRequestsMutable.value = request
                }

            }, { e ->
                showUnknownError()
                AppLogger.logError(e)
            }
        )
        disposables.add(disposable)

        // Set right after subscribing, so it holds the latest requested query, not the latest
        // answered one.
        lastQuery = newQuery
    }

    fun subscribeAutoLoad(autoLoadResponse: AutoLoadResponse<ArrayList<Contact>>) {
        val disposable = autoLoadResponse.observeItems().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
        }, {
            showUnknownError()
            AppLogger.logError(it)
        })

        disposables.add(disposable)
    }

    fun createAutoLoadParams(contactsSearchRequest: ContactsQuery): Resource<ArrayList<Contact>> {
        return PagedLoaderBuilder<ArrayList<Contact>>()
            .setLayoutType { canLoadMore() }
            .setItemProvider { page -> fetchPage(contactsSearchRequest, page) }
            .setRows(contactsSearchRequest.itemsOnPage).build()
    }

    /**
     * A hasMore that was never set counts as no more pages.
     */
    private fun canLoadMore(): Boolean {
        return hasMore.value ?: false
    }

    private fun fetchPage(contactsSearchRequest: ContactsQuery, page: Int): Observable<ArrayList<Contact>> {
        // Mutates the caller's query in place, so the object held by searchRequest also carries
        // the last fetched page number.
        contactsSearchRequest.currentPage = page
        return contactsSearchUseCase.searchContacts(contactsSearchRequest).doOnSuccess {
            // May run off the main thread, so the value is posted
            hasMoreMutable.postValue(it.pagination.hasMore())
        }.map { it.data.myContacts }.toObservable()
    }

    fun onQueryChanged(newQuery: String) {
        // The pending search is cancelled even when the query is unchanged: typing "ab" to "abc"
        // and back to "ab" within 500 ms leaves no search scheduled, because "ab" still equals
        // lastQuery.
        debounceTimer.cancel()
        if (lastQuery != newQuery) {
            debounceTimer = Timer()
            debounceTimer.schedule(object : TimerTask() {
                override fun run() {
                    // run executes on the Timer's own thread; analytics is reported only for
                    // non-empty queries.
                    performSearch(newQuery)
                    if (newQuery.isNotEmpty()) analyticsExecutor.reportEvent(
                        AnalyticsEvent2(
                            "Search Contact",
                            currentUserInformation
                        )
                    )
                }
            }, debounceDelayMs)
            // Set at once, before the delayed search runs, so the searching state follows the text
            // immediately.
            searchingMutable.value = newQuery.isNotEmpty()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Keeps a queued search from firing after the ViewModel is cleared.
        debounceTimer.cancel()
    }

    class ContactsSearchViewModelFactory(
        private val contactsSearchUseCase: ContactSearchUseCaseHolder,
        private val loadContactsUseCase: ContactsLiveDataProvider,
        private val currentUserInformation: CurrentUserInformation,
        private val analyticsExecutor: Analytics
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored; the unchecked cast holds only when ContactsSearchViewModel is
            // the class requested.
            return ContactsSearchViewModel(
                contactsSearchUseCase = contactsSearchUseCase,
                loadContactsUseCase = loadContactsUseCase,
                currentUserInformation = currentUserInformation,
                analyticsExecutor = analyticsExecutor
            ) as T
        }
    }
}
