/*
 * Serves remote contact and contact-event calls by forwarding each one to the matching
 * MyContactsApi endpoint on the service supplied by BaseApiRepository, while image uploads go to
 * the injected ContactFileUploader. Most methods pass their arguments straight through; only
 * fetchContactStatus builds its own query parameters. Several method names differ from the
 * endpoints they hit, so read the service call rather than the name.
 */
package app.contacts4

import io.reactivex.Single

import java.io.File
import java.util.HashMap

import api.response.ErrorResponse
import api.response.SingleResponse

import app.contact.ContactActivity2
import app.contact.Contact
import app.contact.ContactEventList
import app.contact.ContactList
import app.contact.ContactPageRequest
import app.contact.ContactsQuery
import app.contact.Contact2
import app.contact.EventSearchFilter
import app.contact.EventSummary

import app.contacts2.ContactFileUploader
import app.contacts2.RemoteContactsDataSource

import app.api2.BaseApiRepository

import retrofit2.Retrofit

import app.config.BaseUrlProvider

class ContactsRepository(
    retrofit: Retrofit,
    baseUrlProvider: BaseUrlProvider,
    private val contactsMediaDataSource: ContactFileUploader
) : BaseApiRepository<MyContactsApi>(retrofit, baseUrlProvider), RemoteContactsDataSource, ContactFileUploader {

    override fun getServiceClass() = MyContactsApi::class.java

    override fun loadContact(contactId: String): Single<SingleResponse<Contact>> {
        return service.getContact(contactId = contactId)
    }

    override fun findContacts(request: ContactsQuery): Single<SingleResponse<ContactList>> {
        return service.getContacts(
            currentPage = request.currentPage,
            itemsOnPage = request.itemsOnPage,
            filter = request.filter,
            sortBy = request.sortBy,
            isSortDescending = request.isSortDescending
        )
    }

    override fun createContact(createContactRequest: Contact2): Single<SingleResponse<Contact>> {
        return service.createContact(createContactRequest)
    }

    override fun updateContact(
        contactId: String, createContactRequest: Contact2
    ): Single<SingleResponse<Contact>> {
        return service.updateContact(contactId, createContactRequest)
    }

    override fun deleteContact(contactId: String): Single<ErrorResponse> {
        return service.deleteContact(contactId)
    }

    /**
     * Sends paging as a GET query map, so pageNumber 2 and numberPerPage 20 become pageNumber=2
     * and numberPerPage=20; HashMap gives no fixed order for the pair.
     */
    override fun fetchContactStatus(request: ContactPageRequest): Single<SingleResponse<ContactEventList>> {
        val map = HashMap<String, String>()
        map["pageNumber"] = request.pageNumber.toString()
        map["numberPerPage"] = request.numberPerPage.toString()

        return service.getTasks(map)
    }

    /**
     * Despite its name, this issues the PUT to the v2 event endpoint, sending the EventSummary as
     * the body.
     */
    override fun fetchContactDetails(request: EventSummary): Single<SingleResponse<ContactActivity2>> {
        return service.updateEvent(request)
    }

    /**
     * The whole request goes as the POST body, and its contactId is also placed in the path.
     */
    override fun fetchContactList(request: ContactPageRequest): Single<SingleResponse<ArrayList<ContactActivity2>>> {
        // A missing contact id is sent as an empty path segment
        return service.getContactTasks(request, request.contactId ?: "")
    }

    /**
     * Despite its name, this POSTs the EventSummary to the v2 event endpoint.
     */
    override fun fetchContactSummary(request: EventSummary): Single<SingleResponse<ContactActivity2>> {
        return service.createEvent(request)
    }


    override fun deleteContactEvent(
        contactId: String,
        eventId: Long
    ): Single<ErrorResponse> {
        return service.deleteEvent(contactId, eventId)
    }

    override fun searchContacts(
        contactId: String,
        request: EventSearchFilter
    ): Single<SingleResponse<ArrayList<ContactActivity2>>> {
        return service.getContactEvents(contactId, request)
    }

    /**
     * Although this class is itself a ContactFileUploader, it handles no upload here and hands the
     * call to the injected one, such as ContactsMediaDataSourceImpl.
     */
    override fun uploadContactFile(contactId: String, file: File): Single<SingleResponse<String>> {
        return contactsMediaDataSource.uploadContactFile(contactId, file)
    }
}
