/*
 * Reads contacts through ContactCursor, one per id; loadContacts wraps the batch in an RxJava
 * Single, so the queries run only on subscription, keeping input order and skipping null contacts.
 */
package app.contacts

import android.content.ContentResolver
import app.contact.ContactDraft
import io.reactivex.Single

class ContactRepository(private val contentResolver: ContentResolver) {
    fun getContact(contactId: String): ContactDraft? = ContactCursor(contentResolver, contactId = contactId).contact

    fun loadContacts(contactsId: ArrayList<String>): Single<ArrayList<ContactDraft>> {
        return Single.fromCallable {
            val contacts = ArrayList<ContactDraft>()
            contactsId.forEach {
                getContact(it)?.also { contacts.add(it) }
            }
            java.util.ArrayList(contacts)
        }
    }
}
