/*
 * Holds one contact's display data and phone entries. Equality and hashing use contactId alone,
 * while ordering compares displayName.
 */
package contacts

import android.net.Uri
import app.contacts.cursor.PhoneEntry

class Contact(val contactId: Long) : Comparable<Contact> {
    var sortOrder = 0
    var displayName: String? = null
    var starred = false
    var photoUri: Uri? = null
    var thumbnailUri: Uri? = null
    var phoneNumbers: MutableList<String> = ArrayList()
    val items: MutableList<PhoneEntry> = ArrayList()

    override fun compareTo(other: Contact): Int {
        val thisDisplayName = displayName
        val anotherDisplayName = other.displayName
        // Uses case-sensitive String ordering. If either name is null the result is -1.
        return if (thisDisplayName != null && anotherDisplayName != null) {
            thisDisplayName.compareTo(anotherDisplayName)
        } else {
            -1
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return !(other == null || javaClass != other.javaClass) && contactId == (other as Contact).contactId
    }

    override fun hashCode(): Int {
        // Folds the high 32 bits of the id into the low 32, so equal ids always hash equally; id 5
        // hashes to 5.
        return (contactId xor (contactId ushr 32)).toInt()
    }
}
