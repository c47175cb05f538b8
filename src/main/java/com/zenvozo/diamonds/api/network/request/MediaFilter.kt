/*
 * Holds five flags that require a photo, video, lab report, Sarin loupe or any media, and is
 * serialized both through Java Serializable and through Gson. The copy constructor, equals and
 * hashCode all cover the same five flags, so a copy stays equal to its source until one flag
 * changes.
 */
package com.zenvozo.diamonds.api.network.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Objects

class MediaFilter : Serializable {
    /**
     * The SerializedName keys drop the "is" prefix, so the JSON field names differ from the Kotlin
     * property names.
     */
    @SerializedName("withPhoto")
    var isWithPhoto = false

    @SerializedName("withVideo")
    var isWithVideo = false

    @SerializedName("withLabReport")
    var isWithLabReport = false

    @SerializedName("withSarinLoupe")
    var isWithSarinLoupe = false

    @SerializedName("withMedia")
    var isWithMedia = false

    constructor()

    constructor(other: MediaFilter) {
        this.isWithPhoto = other.isWithPhoto
        this.isWithVideo = other.isWithVideo
        this.isWithLabReport = other.isWithLabReport
        this.isWithSarinLoupe = other.isWithSarinLoupe
        this.isWithMedia = other.isWithMedia
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as MediaFilter
        return !(isWithPhoto != that.isWithPhoto
                || isWithVideo != that.isWithVideo
                || isWithLabReport != that.isWithLabReport
                || isWithSarinLoupe != that.isWithSarinLoupe
                || isWithMedia != that.isWithMedia)
    }

    override fun hashCode(): Int {
        return Objects.hash(
            isWithPhoto,
            isWithVideo,
            isWithLabReport,
            isWithSarinLoupe,
            isWithMedia
        )
    }
}
