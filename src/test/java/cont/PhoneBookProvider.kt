/*
 * Answers content queries from an in-memory list of ContentValues rows. insert adds a copy of each
 * row. A query whose path starts with contacts returns one row with the uri's last segment as id,
 * plus has_phone_number telling whether a phone row has that contact id. Any other query returns
 * the rows of one mime type and contact id. delete and update change nothing and return 0.
 */
package cont

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone

/**
 * The phone's address book for the tests: Android's contacts provider as the app reads it (a
 * contact by its uri, its data rows by mime type and contact id). Tests insert data rows into it.
 */
class PhoneBookProvider : ContentProvider() {

    /**
     * Each row is expected to hold mimetype and contact_id keys, the two that rowsOf filters on.
     */
    private val rows = mutableListOf<ContentValues>()

    override fun onCreate() = true

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // The row is copied, so a caller reusing its ContentValues cannot change what is stored.
        // The uri passed in is returned, not a uri for the new row.
        rows += ContentValues(values)
        return uri
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        val path = uri.pathSegments
        // For a contacts uri ending in 42, the segments are contacts and 42, so id is 42.
        if (path.first() == "contacts") {
            val id = path.last()
            return MatrixCursor(arrayOf("_id", "has_phone_number")).apply {
                // has_phone_number is "1" when at least one phone row has this contact id,
                // otherwise "0".
                addRow(arrayOf(id, if (rowsOf(Phone.CONTENT_ITEM_TYPE, id).isEmpty()) "0" else "1"))
            }
        }
        // The phones and emails paths set the mime type from the second path segment. For any
        // other path, the first selection argument is taken as the mime type.
        val type = when (path.getOrNull(1)) {
            "phones" -> Phone.CONTENT_ITEM_TYPE
            "emails" -> Email.CONTENT_ITEM_TYPE
            else -> args!!.first()
        }
        // The last selection argument is taken as the contact id. With null args this throws a
        // NullPointerException.
        val found = rowsOf(type, args!!.last())
        // The columns are the union of the keys of all matching rows. With no match, a lone _id
        // column still gives a cursor with a schema and no rows.
        val columns = found.flatMap { it.keySet() }.distinct().ifEmpty { listOf("_id") }
        return MatrixCursor(columns.toTypedArray()).apply {
            // A row lacking one of the columns gets null in that cell.
            found.forEach { row -> addRow(columns.map { row.getAsString(it) }) }
        }
    }

    private fun rowsOf(type: String, contactId: String) =
        rows.filter { it.getAsString("mimetype") == type && it.getAsString("contact_id") == contactId }

    override fun getType(uri: Uri): String? = null

    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
