package app.contacts.domain

import androidx.lifecycle.LiveData
import app.contact.Contact
import app.contacts2.ContactsGateway

/**
 * Holds the contacts repository whose cached contacts the sharing screens' search observes.
 */
class ContactsLiveDataProvider(val repository: ContactsGateway) {

    fun getContactsLiveData(): LiveData<List<Contact>> = repository.getAll()
}
