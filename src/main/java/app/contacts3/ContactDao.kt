/*
 * Declares Room access to the contacts table: an observable full listing, inserts that replace on
 * conflict, single-row delete, and a clear-then-insert replacement of the whole table.
 */
package app.contacts3

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.contact.Contact

@Dao
interface ContactDao {

    @Query("SELECT * FROM contacts")
    fun getAll(): LiveData<List<Contact>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(contacts: List<Contact>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun upsertAll(contacts: List<Contact>)

    @Query("DELETE FROM contacts")
    fun clear()

    /**
     * Clearing first removes contacts missing from the new list; REPLACE on insert then also
     * absorbs duplicate keys within that list.
     */
    fun replaceAll(contactsEntities: List<Contact>) {
        clear()
        insertAll(contactsEntities)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(contact: Contact)

    @Delete
    fun delete(contact: Contact)
}
