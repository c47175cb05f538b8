package app.contacts3

import androidx.lifecycle.LiveData
import app.contact.Contact

interface ContactDao {

    fun getAll(): LiveData<List<Contact>>

    fun insertAll(contacts: List<Contact>)

    fun upsertAll(contacts: List<Contact>)

    fun clear()

    /**
     * Clears first and then inserts, so rows absent from the new list are dropped. This is not
     * wrapped in a transaction here, so a failed insert leaves the table empty.
     */
    fun replaceAll(contactsEntities: List<Contact>) {
        clear()
        insertAll(contactsEntities)
    }

    fun insert(contact: Contact)

    fun delete(contact: Contact)
}
