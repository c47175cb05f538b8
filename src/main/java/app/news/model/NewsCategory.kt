/*
 * Pairs a news category id with its name so it can move between components as Parcelable or
 * Serializable. The parcel holds the id int and then the name string, and NewsArticle writes this
 * inline after its own presence flag, so CREATOR must read it in the same order.
 */
package app.news.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class NewsCategory(
    val id: Int,
    val name: String
) : Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NewsCategory> {

            override fun createFromParcel(parcel: Parcel) =
                NewsCategory(
                        id = parcel.readInt(),
                        name = parcel.readString()
                )

            override fun newArray(size: Int): Array<NewsCategory?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Replaces the data-class default, so logs show the prefix Category rather than NewsCategory.
     */
    override fun toString(): String {
        return "Category(id=$id, name=$name)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }
}
