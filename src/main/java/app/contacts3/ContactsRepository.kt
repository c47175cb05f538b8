/*
 * Abstracts contact storage as an observable list plus bulk and single-item add, upsert, clear and
 * remove.
 */
package app.contacts3

import androidx.lifecycle.LiveData
import app.contact.Contact

interface ContactsRepository {

    fun getAll(): LiveData<List<Contact>>

    fun addAll(contacts: List<Contact>)

    fun upsertAll(contacts: List<Contact>)

    fun clear()

    fun add(contact: Contact)

    fun remove(contact: Contact)
}
