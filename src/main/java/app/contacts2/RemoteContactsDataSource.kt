/*
 * Remote contacts API expressed as RxJava Singles, where each call yields one response wrapper.
 * Deletions return a bare ErrorResponse, while reads and writes wrap their payload in
 * SingleResponse. The interface extends the file uploader, so one implementation also covers
 * uploads.
 */
package app.contacts2

import api.response.ErrorResponse
import api.response.SingleResponse
import app.contact.Contact
import app.contact.ContactActivity2
import app.contact.ContactEventList
import app.contact.ContactList
import app.contact.ContactPageRequest
import app.contact.ContactsQuery
import app.contact.Contact2
import app.contact.EventSearchFilter
import app.contact.EventSummary
import io.reactivex.Single

interface RemoteContactsDataSource : ContactFileUploader {

    fun deleteContact(contactId: String): Single<ErrorResponse>

    /**
     * createContactRequest is the same Contact2 body that createContact takes, and
     * ContactsRepository caches the Contact that comes back.
     */
    fun updateContact(contactId: String, createContactRequest: Contact2): Single<SingleResponse<Contact>>

    fun fetchContactStatus(request: ContactPageRequest): Single<SingleResponse<ContactEventList>>

    fun fetchContactDetails(request: EventSummary): Single<SingleResponse<ContactActivity2>>

    fun fetchContactList(request: ContactPageRequest): Single<SingleResponse<ArrayList<ContactActivity2>>>

    fun loadContact(contactId: String): Single<SingleResponse<Contact>>

    /**
     * ContactsRepository uses the query's currentPage to decide whether the results are upserted
     * or appended locally.
     */
    fun findContacts(request: ContactsQuery): Single<SingleResponse<ContactList>>

    fun createContact(createContactRequest: Contact2): Single<SingleResponse<Contact>>

    fun deleteContactEvent(contactId: String, eventId: Long): Single<ErrorResponse>

    fun searchContacts(contactId: String, request: EventSearchFilter): Single<SingleResponse<ArrayList<ContactActivity2>>>

    fun fetchContactSummary(request: EventSummary): Single<SingleResponse<ContactActivity2>>
}
