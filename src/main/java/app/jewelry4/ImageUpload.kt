/*
 * Holds an upload's target URL and file, with uploading flagged by default.
 */
package app.jewelry4

import java.io.File

class ImageUpload(
    val url: String,
    val file: File,

    val isImageUploading: Boolean = true,
    val userId: Long? = null
)
