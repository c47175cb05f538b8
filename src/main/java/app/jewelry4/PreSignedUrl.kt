/*
 * Serializable signed URL for a media item, with its file name and MIME type.
 */
package app.jewelry4

import java.io.Serializable

data class PreSignedUrl(val mediaItemId: String?, val fileName: String?, val url: String?,
                        val mimeType: String?) : Serializable
