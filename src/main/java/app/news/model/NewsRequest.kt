/*
 * Request model for a news query: Gson maps each property to the JSON key in its @SerializedName,
 * and Parcelable lets the object pass between Android components. writeToParcel and
 * CREATOR.createFromParcel must use the same field order, because a Parcel holds values by
 * position only.
 */
package app.news.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * With the defaults the request asks for page 1, 50 items, descending order, and no filters.
 */
data class NewsRequest(
    @SerializedName("Author")
    var author: String? = null,
    @SerializedName("Categories")
    var categories: List<Int> = emptyList(),
    @SerializedName("DateFrom")
    var dateFrom: String = "",
    @SerializedName("DateTo")
    var dateTo: String = "",
    @SerializedName("FreeText")
    var freeText: String = "",
    @SerializedName("MediaTypes")
    var mediaTypes: MutableList<Int> = mutableListOf(),
    @SerializedName("OrderDesc")
    var orderDesc: Boolean = true,
    @SerializedName("PageNumber")
    var pageNumber: Int = 1,
    @SerializedName("PageSize")
    var pageSize: Int = 50
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each list is written as its size followed by its items, so the reader knows how many ints to
     * take; categories [3, 7] is written as 2, 3, 7.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(author)
        out.writeInt(categories.size)
        for (category in categories) {
            out.writeInt(category)
        }
        out.writeString(dateFrom)
        out.writeString(dateTo)
        out.writeString(freeText)
        out.writeInt(mediaTypes.size)
        for (mediaType in mediaTypes)
            out.writeInt(mediaType)
        // The Boolean is written as an int, and the reader turns any nonzero value back into true.
        out.writeInt(if (orderDesc) 1 else 0)
        out.writeInt(pageNumber)
        out.writeInt(pageSize)
    }

    companion object CREATOR : Parcelable.Creator<NewsRequest> {
        override fun createFromParcel(parcel: Parcel): NewsRequest {
            // The three !! reads are for properties whose type cannot be null, so only author can
            // come back null.
            return NewsRequest(
                parcel.readString(),
                parcel.readInt().let { size -> ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } } },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { size -> ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } } },
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NewsRequest?> {
            return arrayOfNulls(size)
        }
    }
}
