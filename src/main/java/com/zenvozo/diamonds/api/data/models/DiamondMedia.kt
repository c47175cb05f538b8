/*
 * Describes the media attached to a diamond (image, plot, diagram, certificate, video and 360
 * links) and derives display flags from them. The Boolean flags are nullable, and the helpers
 * either treat null as false or fall back to the URL fields. imageURL is hidden whenever
 * videoTypeTitle is non-empty, which changes the results of isHasImageFile and isMediaPresent.
 */
package com.zenvozo.diamonds.api.data.models

import android.text.TextUtils
import java.io.Serializable

class DiamondMedia : Serializable {
    constructor()
    /**
     * The parameters mediaImageUrl and hasGiaCert are stored in the fields mediaImageURL and
     * hasGIACert.
     */
    constructor(
        hasCertFile: Boolean?, certificateImage: String?, sarineURL: String?,
        sarine: String?, videoTypeTitle: String?,
        imageFile: String?, isCerificateExternalLink: Boolean?, imageURL: String?,
        plotURL: String?, hasImageFile: Boolean?, certificateURL: String?, diagramURL: String?,
        videoLink: String?, hasVideo: Boolean?, hasGiaCert: Boolean?, mediaImageUrl: String?
    ) {
        this.hasCertFile = hasCertFile
        this.certificateImage = certificateImage
        this.sarineURL = sarineURL
        this.sarine = sarine
        this.videoTypeTitle = videoTypeTitle
        this.imageFile = imageFile
        this.isCerificateExternalLink = isCerificateExternalLink
        this.imageURL = imageURL
        this.plotURL = plotURL
        this.hasImageFile = hasImageFile
        this.certificateURL = certificateURL
        this.diagramURL = diagramURL
        this.hasVideo = hasVideo
        this.videoLink = videoLink
        mediaImageURL = mediaImageUrl
        hasGIACert = hasGiaCert
        hasV360 = hasV360
        v360LinkUrl = v360LinkUrl
    }

    var sarine: String? = null
    var imageFile: String? = null
    var plotURL: String? = null
    private var hasCertFile: Boolean? = null
    var certificateURL: String? = null
    var certificateImage: String? = null
    var diagramURL: String? = null
    var videoLink: String? = null
    private var hasVideo: Boolean? = null
    private var isCerificateExternalLink: Boolean? = null
    private var hasImageFile: Boolean? = null
    // The image URL is only exposed when no video type is set
    var imageURL: String? = null
        get() = if (TextUtils.isEmpty(videoTypeTitle)) field else null
    private var hasGIACert: Boolean? = null
    var mediaImageURL: String? = null
    var videoTypeTitle: String? = null
    var sarineURL: String? = null
    var hasV360: Boolean? = null
    var v360LinkUrl: String? = null
    var v360Video: String? = null

    /**
     * Returns true when the flag is exactly TRUE or certificateURL is non-empty, so any
     * certificate URL overrides a null or false flag.
     */
    fun isHasCertFile() =
        (java.lang.Boolean.TRUE == hasCertFile) || !certificateURL.isNullOrEmpty()

    /**
     * A null flag reads as false.
     */
    fun isHasGiaCert() = if (hasGIACert == null) {
        false
    } else hasGIACert!!

    /**
     * Goes through the imageURL getter, so imageURL only counts while videoTypeTitle is empty,
     * whereas mediaImageURL always counts.
     */
    val isHasImageFile: Boolean
        get() = mediaImageURL != null && !mediaImageURL!!.isEmpty()
                || imageURL != null && !imageURL!!.isEmpty()

    val isHasVideoURL: Boolean
        get() = videoLink != null && videoLink!!.isNotEmpty()

    /**
     * Because && binds tighter than ||, this is true if there is an image, a non-empty plotURL,
     * diagramURL or videoLink. Sarine, certificate and v360 fields are ignored.
     */
    val isMediaPresent: Boolean
        get() = isHasImageFile || plotURL != null && !plotURL!!.isEmpty()
                || diagramURL != null && !diagramURL!!.isEmpty()
                || this.isHasVideoURL

    /**
     * A null source leaves every field null. imageURL is read through its getter, so a source with
     * a non-empty videoTypeTitle copies a null imageURL.
     */
    constructor(media: DiamondMedia?) {
        if (media == null) {
            return
        }
        hasCertFile = media.hasCertFile
        certificateImage = media.certificateImage
        sarineURL = media.sarineURL
        sarine = media.sarine
        videoTypeTitle = media.videoTypeTitle
        imageFile = media.imageFile
        isCerificateExternalLink = media.isCerificateExternalLink
        imageURL = media.imageURL
        plotURL = media.plotURL
        hasImageFile = media.hasImageFile
        certificateURL = media.certificateURL
        diagramURL = media.diagramURL
        hasVideo = media.hasVideo
        videoLink = media.videoLink
        videoLink = media.videoLink
        mediaImageURL = media.mediaImageURL
        hasGIACert = media.hasGIACert
        hasV360 = media.hasV360
        v360LinkUrl = media.v360LinkUrl
    }
}
