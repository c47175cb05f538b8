/*
 * Caching contacts repository: most remote calls pass straight through by Kotlin delegation, but
 * create, load, update, delete and find are overridden so each successful result is also written
 * to the local store. The store's own methods (add, remove, addAll, upsertAll, clear) come from
 * the second delegate. As a context listener, it empties the store on a background thread when the
 * context is detached.
 */
package app.contacts2

import android.content.Context
import api.response.ErrorResponse
import api.response.SingleResponse
import app.contact.Contact
import app.contact.ContactList
import app.contact.ContactsQuery
import app.contact.Contact2
import app.listeners2.ContextListener
import app.contacts3.ContactsRepository as ContactsLocalStorage
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ContactsRepository(val contactsDataSource: RemoteContactsDataSource, val contactsLocalStorage: ContactsLocalStorage) : ContactsGateway, RemoteContactsDataSource by contactsDataSource, ContactsLocalStorage by contactsLocalStorage, ContextListener {

    /**
     * doOnSuccess runs before the caller receives the response, so the cache is already updated
     * when they see it, and a failed call leaves the cache untouched. Only the id is carried into
     * the removal.
     */
    override fun deleteContact(contactId: String): Single<ErrorResponse> = contactsDataSource.deleteContact(contactId).doOnSuccess {
        remove(Contact(contactId))
    }

    override fun updateContact(contactId: String, createContactRequest: Contact2): Single<SingleResponse<Contact>> {
        return contactsDataSource.updateContact(contactId, createContactRequest)
              .doOnSuccess {
                 add(it.data)
              }
    }


    override fun onContextAttached(context: Context) {

    }

    override fun loadContact(contactId: String): Single<SingleResponse<Contact>> {
        return contactsDataSource.loadContact(contactId).doOnSuccess {
            add(it.data)
        }
    }

    override fun findContacts(request: ContactsQuery): Single<SingleResponse<ContactList>> {
       return contactsDataSource.findContacts(request).doOnSuccess(FindContactsCallback(request, this))
    }

    /**
     * Holds the query so that its page number can steer the cache write once the response arrives.
     * Page 1 goes through upsertAll and any other page through addAll, so a query with currentPage
     * 3 only appends its myContacts.
     */
    class FindContactsCallback(private val request: ContactsQuery, private val repo: ContactsRepository) : Function1<SingleResponse<ContactList>, Unit> {
        override fun invoke(p1: SingleResponse<ContactList>)  = handleResponse(p1)
        /**
         * Refresh page cached results
         */
        fun handleResponse(response: SingleResponse<ContactList>) {
            if (request.currentPage == 1) {
                repo.upsertAll(response.data.myContacts)
            } else {
                repo.addAll(response.data.myContacts)
            }
        }
    }

    override fun createContact(createContactRequest: Contact2): Single<SingleResponse<Contact>> {
        return contactsDataSource.createContact(createContactRequest).doOnSuccess {
            add(it.data)
        }
    }

    override fun onContextDetached(context: Context) {
        // Fire-and-forget: clear is scheduled on the RxJava io scheduler, so this method returns
        // before the store is emptied.
        Completable.fromAction(this::clearOnIoThread).subscribeOn(Schedulers.io()).subscribe()
    }

    private fun clearOnIoThread(): Unit = clear()
}
