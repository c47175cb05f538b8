/*
 * Carries a phone number and its type label through Android Parcels as two nullable strings,
 * written and read in the same order.
 */
package app.contacts.cursor

import android.os.Parcel
import android.os.Parcelable

class PhoneEntry(var typeLabel: String?, var number: String?) :
    Parcelable {
    /**
     * Reads label then number, matching writeToParcel; swapping the order would mix the two fields
     * up.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString())

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(typeLabel)
        dest.writeString(number)
    }

    class PhoneEntryCreator : Parcelable.Creator<PhoneEntry> {
        override fun createFromParcel(parcel: Parcel): PhoneEntry {
            return PhoneEntry(parcel)
        }

        override fun newArray(size: Int): Array<PhoneEntry?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            PhoneEntryCreator()
    }
}
