/*
 * Models one news article that Gson fills through the SerializedName keys and that can be passed
 * between Android components as Serializable or as Parcelable. The companion's placeholder author,
 * image, category and media type apply only when a constructor call omits those arguments.
 * writeToParcel and CREATOR must handle fields in exactly the same order, with a 0 or 1 int flag
 * before each nullable nested object.
 */
package app.news.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * News article model class.
 */
class NewsArticle(

    val content: String,

    val articleID: Int,

    @SerializedName("author_name")
    val author: String? = defaultAuthor,

    val category: NewsCategory? = defaultCategory,

    @SerializedName("date")
    val datePosted: String,

    @SerializedName("image_url")
    val imageURL: String? = defaultImageUrl,

    @SerializedName("preview_image_url")
    val previewImageURL: String? = defaultImageUrl,

    @SerializedName("media_type")
    val mediaType: NewsMediaType? = defaultMediaType,

    val title: String,

    @SerializedName("post_url")
    val sharePostLink: String
) : Serializable, Parcelable {

    /**
     * Supplies the constructor defaults; both the placeholder category and the placeholder media
     * type use id 0.
     */
    companion object {
        const val defaultAuthor = "Acme news"
        const val defaultImageUrl =
                "https://news.example/wp-content/uploads/2022/11/Mask-Group-241-1280x720-1.png"
        val defaultCategory = NewsCategory(
                id = 0,
                name = "Industry"
        )
        val defaultMediaType = NewsMediaType(
                id = 0,
                name = "Text"
        )

        // Parcelable

        @JvmField
        val CREATOR: Parcelable.Creator<NewsArticle> = object : Parcelable.Creator<NewsArticle> {

            // Reads fields in the order writeToParcel wrote them. A flag of 0 means the nested
            // category or media type was null, and any other value means its own fields follow at
            // once.
            override fun createFromParcel(parcel: Parcel) = NewsArticle(
                    content = parcel.readString(),
                    articleID = parcel.readInt(),
                    author = parcel.readString(),
                    category =
                            if (parcel.readInt() == 0) null else NewsCategory.CREATOR.createFromParcel(
                                    parcel
                            ),
                    datePosted = parcel.readString(),
                    imageURL = parcel.readString(),
                    previewImageURL = parcel.readString(),
                    mediaType =
                            if (parcel.readInt() != 0) NewsMediaType.CREATOR.createFromParcel(
                                    parcel
                            ) else null,
                    title = parcel.readString(),
                    sharePostLink = parcel.readString()
            )

            override fun newArray(size: Int): Array<NewsArticle?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null author or image URL is written as a null string and read back as null, so the
     * constructor defaults are not applied again after a round trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeInt(articleID)
        dest.writeString(author)
        // Writes flag 1 followed by the category's id and name, or flag 0 with nothing after it;
        // createFromParcel uses this flag to decide whether to read a category.
        if (category == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            category.writeToParcel(dest, flags)
        }
        dest.writeString(datePosted)
        dest.writeString(imageURL)
        dest.writeString(previewImageURL)
        if (mediaType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            mediaType.writeToParcel(dest, flags)
        }
        dest.writeString(title)
        dest.writeString(sharePostLink)
    }
}
