package com.sendbird.android.internal.message

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * A file that is already stored on the server (after an upload, or given as a URL), as it is put in
 * a file message command.
 */
class UploadableFileUrlInfo(
    val fileUrl: String,
    val thumbnails: JsonArray?,
    val requireAuth: Boolean,
    val fileSize: Int,
    val fileName: String? = null,
    val fileType: String? = null
) {
    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("url", fileUrl)
        fileName?.let { addProperty("file_name", it) }
        fileType?.let { addProperty("file_type", it) }
        if (fileSize > 0) addProperty("file_size", fileSize)
        thumbnails?.let { add("thumbnails", it) }
        if (requireAuth) addProperty("require_auth", true)
    }

    override fun toString(): String =
        "UploadableFileUrlInfo(fileUrl='$fileUrl', fileName=$fileName, fileType=$fileType, fileSize=$fileSize, requireAuth=$requireAuth)"
}
