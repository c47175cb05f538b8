/*
 * Gson model for one app tutorial, read from capitalized JSON keys. Carousel and url may be null.
 * convertToModel copies an AppTutorialEntity into it field by field.
 */
package tutorials

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ZenvoZoAppTutorial(
    @SerializedName("Available") val available: Boolean,
    @SerializedName("Carousel") val carousel: Int?,
    @SerializedName("Descriptions") val descriptions: List<String>,
    @SerializedName("MinVersion") val minVersion: String,
    @SerializedName("PublishDate") val publishDate: String,
    @SerializedName("TutorialTitle") val tutorialTitle: String,
    @SerializedName("URL") val url: String?
) : Serializable {
  companion object {
    /**
     * Arguments are positional in constructor order, so reordering either side would swap the
     * same-typed String fields without a compile error.
     */
    fun convertToModel(entity: app.tutorials.AppTutorialEntity): ZenvoZoAppTutorial = ZenvoZoAppTutorial(
        entity.available,
        entity.carousel,
        entity.descriptions,
        entity.minVersion,
        entity.publishDate,
        entity.tutorialTitle,
        entity.url
    )
  }
}
