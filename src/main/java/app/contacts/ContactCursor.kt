/*
 * Builds one ContactDraft for a contact id by querying the Android contacts provider. The object
 * is itself a CursorWrapper over a query of the given URI, or of the phone table when no URI is
 * given. The contact id comes from that URI's last segment or from the id argument. During
 * construction the second init block calls each getter, which runs its own filtered query, reads
 * only the first row, closes its cursor, and turns a missing id, an empty result or an exception
 * while reading into null. Only getPhoneNumber also reads the wrapped cursor.
 */
package app.contacts

import android.content.ContentResolver
import android.database.Cursor
import android.database.CursorWrapper
import android.net.Uri
import android.provider.ContactsContract
import app.contact.ContactDraft

/**
 * The wrapped query passes no projection, selection or sort order, so it returns every column of
 * every row at the URI.
 */
internal class ContactCursor(private val contentResolver: ContentResolver, data: Uri? = null, contactId: String? = null) :
    CursorWrapper(
        contentResolver.query(
            data
                ?: ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null
        )
    ) {

    /**
     * Assigned in the first init block; it must be set before the second one runs, because every
     * getter returns null while it is null.
     */
    private val contactId: String?

    init {
        // A given URI names the contact by its last path segment
        this.contactId = data?.lastPathSegment ?: contactId
    }

    /**
     * Declared above the init block that fills it; if placed below, its null initializer would run
     * last and wipe the draft.
     */
    var contact: ContactDraft? = null
        private set

    init {
        contact = ContactDraft()
        contact?.also {
            it.id = this.contactId
            val nameParts = getNameParts()
            // Missing names, company and title become empty strings, while phone, email and
            // address stay null when absent.
            it.firstName = nameParts?.first ?: ""
            it.lastName = nameParts?.second ?: ""
            it.phoneNumber = getPhoneNumber()
            it.email = getEmail()
            val organization = getOrganization()
            it.company = organization?.first ?: ""
            it.jobTitle = organization?.second ?: ""
            it.address = getPostalAddress()
        }
    }


    fun getPostalAddress(): String? {
        // Data rows hold every kind of detail, so the MIME type picks postal addresses and
        // CONTACT_ID picks the contact; only the first matching row is read.
        val selection = "${ContactsContract.Data.MIMETYPE} = ? and ${ContactsContract.Data.CONTACT_ID} = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, contactId ?: return null)
        val cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, selection, selectionArgs, null)
            ?: return null

        // use closes the cursor on every path, including the returns inside it and the exception
        // branch.
        cursor.use {
            return try {
                if (it.moveToFirst()) {
                    val columnName = ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS
                    it.getString(it.getColumnIndex(columnName))
                } else null
            } catch (ex: Exception) {
                logging.Logger.d(ex)
                null
            }
        }
    }

    fun getOrganization(): Pair<String?, String?>? {
        // Same Data-table lookup as getPostalAddress but with the organization MIME type; either
        // part of the pair is null when its column value is null.
        val selection = "${ContactsContract.Data.MIMETYPE} = ? and ${ContactsContract.Data.CONTACT_ID} = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE, contactId ?: return null)
        val cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, selection, selectionArgs, null)
            ?: return null

        cursor.use {
            return try {
                if (it.moveToFirst()) {
                    Pair(
                        it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY)),
                        it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE))
                    )
                } else null
            } catch (ex: Exception) {
                logging.Logger.d(ex)
                null
            }
        }
    }

    /**
     * Returns the first email of the contact; null when there is no id or no row.
     */
    fun getEmail(): String? {
        // Returns the first email of the contact
        val emails: Cursor = contentResolver.query(
            ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
            "${ContactsContract.CommonDataKinds.Email.CONTACT_ID}=?", arrayOf(contactId ?: return null), null
        ) ?: return null

        return emails.use {
            try {
                if (it.moveToFirst()) {
                    it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                } else null
            } catch (ex: Exception) {
                logging.Logger.d(ex)
                null
            }
        }
    }

    fun getNameParts(): Pair<String?, String?>? {
        // Returns the given and family name of the first structured-name row; init maps a null
        // pair or a null part to an empty string.
        val selection = "${ContactsContract.Data.MIMETYPE} = ? and ${ContactsContract.Data.CONTACT_ID} = ?"
        val selectionArgs = arrayOf(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE, contactId ?: return null)
        val cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, null, selection, selectionArgs, null)
            ?: return null

        cursor.use {
            return try {
                if (it.moveToFirst()) {
                    Pair(
                        it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME)),
                        it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME))
                    )
                } else null
            } catch (ex: Exception) {
                logging.Logger.d(ex)
                null
            }
        }
    }

    fun getPhoneNumber(): String? {
        try {
            // Unlike the other getters, this reads the wrapped cursor: the HAS_PHONE_NUMBER column
            // of its first row must be the string "1" before the phone table is queried.
            if (moveToFirst()) {
                val idxHasPhone = getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)
                val hasPhone = getString(idxHasPhone)
                if (hasPhone == "1") {
                    // The phone query sits inside the try, so a failure there is logged and
                    // returns null like any other.
                    val phoneCur =
                        contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(contactId ?: return null), null
                        )
                            ?: return null

                    return phoneCur.use {
                        if (it.moveToFirst()) {
                            val idxNumber = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            it.getString(idxNumber)
                        } else null

                    }
                }
            }
        } catch (ex: Exception) {
            logging.Logger.d(ex)
            return null
        }
        // Reached when the wrapped cursor is empty or its first row is not flagged as having a
        // phone.
        return null
    }
}
