package app.contacts3

import androidx.lifecycle.LiveData
import app.contact.Contact
import com.zenvozo.contacts.api.data.local.ContactsDatabase

/**
 * Forwards each call to the database's contact DAO (a first page replaces the cache) and adds no checks.
 */
class ContactsRepositoryImpl(val database: ContactsDatabase) : ContactsRepository {

    override fun getAll(): LiveData<List<Contact>> {
        // Returns the DAO's LiveData directly, so observers see later writes made through any of
        // these methods.
        return database.contactDao.getAll()
    }

    override fun addAll(contacts: List<Contact>) {
        database.contactDao.insertAll(contacts)
    }

    // A first page starts a fresh listing (a new search), so it replaces the cached contacts.
    override fun upsertAll(contacts: List<Contact>) {
        database.contactDao.replaceAll(contacts)
    }

    override fun clear() {
        database.contactDao.clear()
    }

    override fun add(contact: Contact) {
        database.contactDao.insert(contact)
    }

    override fun remove(contact: Contact) {
        database.contactDao.delete(contact)
    }
}
