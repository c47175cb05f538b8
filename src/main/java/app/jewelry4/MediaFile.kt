package app.jewelry4

import java.io.Serializable

/**
 * Upload status of one media item or document, as the status endpoints return it. isUploaded is
 * set once the file is processed; isFilePushed once it was put to its pre-signed URL; isValid is
 * false when the server rejects the file (an image of too low a resolution).
 */
data class MediaFile(
    val isUploaded: Boolean = false,
    val isFilePushed: Boolean = false,
    val mediaItemId: String? = null,
    val isValid: Boolean = true
) : Serializable
