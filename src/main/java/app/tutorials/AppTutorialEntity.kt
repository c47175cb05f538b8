/*
 * Room row for one tutorial, also Serializable so a whole row can be passed as one object; the
 * companion builds a row from a tutorials.ZenvoZoAppTutorial model.
 */
package app.tutorials

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.io.Serializable

/**
 * descriptions is a List<String>, which Room cannot store on its own; TutorialDescriptionConverter
 * maps it to and from JSON text. isViewed is the only mutable field.
 */
@Entity(tableName = "tutorial")
data class AppTutorialEntity(

        @ColumnInfo(name = "available") val available: Boolean,
        @ColumnInfo(name = "carousel") val carousel: Int?,
        @ColumnInfo(name = "descriptions") val descriptions: List<String>,
        @ColumnInfo(name = "minVersion") val minVersion: String,
        @ColumnInfo(name = "publishDate") val publishDate: String,
        @ColumnInfo(name = "tutorialTitle") val tutorialTitle: String,
        @ColumnInfo(name = "url") val url: String?,
        @ColumnInfo(name = "isViewed") var isViewed: Boolean

) : Serializable {

    companion object {

        /**
         * Copies each model field across unchanged and always sets isViewed to false.
         */
        fun fromModel(model: tutorials.ZenvoZoAppTutorial) = AppTutorialEntity(
                available = model.available,
                carousel = model.carousel,
                descriptions = model.descriptions,
                minVersion = model.minVersion,
                publishDate = model.publishDate,
                tutorialTitle = model.tutorialTitle,
                url = model.url,
                isViewed = false
        )
    }
}
