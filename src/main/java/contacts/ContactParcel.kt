/*
 * Carries a Contact's data through an Android Parcel. One constructor copies a Contact, turning
 * contactId into a String. writeToParcel and the Parcel constructor write and read the same seven
 * fields in the same order, and CREATOR rebuilds instances from a Parcel through that constructor.
 */
package contacts

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.contacts.cursor.PhoneEntry

class ContactParcel : Parcelable {

    val contactId: String
    var displayName: String?
    var starred: Boolean
    var photoUri: Uri?
    var thumbnailUri: Uri?
    var phoneNumbers: MutableList<String>?
    val items: MutableList<PhoneEntry> = ArrayList()

    constructor(contact: Contact) {
        contactId = contact.contactId.toString()
        displayName = contact.displayName
        starred = contact.starred
        photoUri = contact.photoUri
        thumbnailUri = contact.thumbnailUri
        // A new list is filled, so later changes to the Contact's list do not alter this parcel's
        // numbers.
        phoneNumbers = ArrayList<String>().apply {
            clear()
            addAll(contact.phoneNumbers)
        }
        items.clear()
        items.addAll(contact.items)
    }

    constructor(`in`: Parcel) {
        // A null id read back becomes empty text so the non-null field is always set.
        contactId = `in`.readString() ?: ""
        displayName = `in`.readString()
        // starred travels as a byte, 1 for true and 0 for false.
        starred = `in`.readByte().toInt() != 0
        photoUri = `in`.readParcelable(Uri::class.java.classLoader)
        thumbnailUri = `in`.readParcelable(Uri::class.java.classLoader)
        phoneNumbers = `in`.createStringArrayList()
        // readTypedList fills the existing items list in place, using PhoneEntry's CREATOR.
        `in`.readTypedList(items, PhoneEntry.CREATOR)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel fields are read back by position, so this order must stay identical to the Parcel
     * constructor: id, name, starred byte, photo, thumbnail, numbers, items.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactId)
        dest.writeString(displayName)
        dest.writeByte((if (starred) 1 else 0).toByte())
        dest.writeParcelable(photoUri, flags)
        dest.writeParcelable(thumbnailUri, flags)
        dest.writeStringList(phoneNumbers)
        dest.writeTypedList(items)
    }

    companion object CREATOR : Parcelable.Creator<ContactParcel> {

        override fun createFromParcel(parcel: Parcel): ContactParcel {
            return ContactParcel(parcel)
        }

        override fun newArray(size: Int): Array<ContactParcel?> {
            // Returns an all-null array of the requested size, as Parcelable.Creator requires.
            return arrayOfNulls(size)
        }
    }

}
