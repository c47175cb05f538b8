/*
 * Models one release version with an optional list of credit strings and an optional list of
 * feature notes. Each note has a feature name and its text, plus an optional carousel id and url.
 * Gson maps every field through its SerializedName key.
 */
package app.release

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReleaseNote(@SerializedName("Credits")
                       val credits: List<String>?,
                       @SerializedName("notes")
                       val notes: List<Note>?,
                       @SerializedName("version")
                       val version: String) : Serializable {

    data class Note(@SerializedName("FeatureName")
                    val featureName: String,
                    @SerializedName("releaseNote")
                    val releaseNote: String,
                    @SerializedName("carouselId")
                    val carouselId: String?,
                    @SerializedName("url")
                    val url: String?) : Serializable
}
