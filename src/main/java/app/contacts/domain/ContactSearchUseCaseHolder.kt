package app.contacts.domain

import app.contact.ContactList
import app.contact.ContactsQuery
import app.contacts2.ContactsGateway
import api.response.SingleResponse
import io.reactivex.Single

/**
 * Holds the contacts repository for the contact search of the sharing screens.
 */
class ContactSearchUseCaseHolder(val repository: ContactsGateway) {

    /** A page of the member's contacts matching the query; the repository keeps them for the list. */
    fun searchContacts(request: ContactsQuery): Single<SingleResponse<ContactList>> = repository.findContacts(request)
}
