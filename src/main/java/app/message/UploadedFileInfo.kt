/*
 * Reads an uploaded file's metadata from a JSON object, falling back to alternate keys and
 * defaults, and writes it back through toJson using only the primary keys. Equality and hashing
 * use the parsed fields and ignore the context.
 */
package app.message

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.chat4.SdkContext
import app.core2.HashCodes.combinedHash
import app.core2.getAsOrNull as getAs
import app.core2.toJsonArray

class UploadedFileInfo(
    val context: SdkContext,
    obj: JsonObject
) {
    /**
     * Declared before thumbnails because each Thumbnail is built with this flag.
     */
    val requireAuth: Boolean = obj.getAs<Boolean>("require_auth") ?: false
    val url = obj.getAs<String>("url") ?: ""
    /**
     * A missing array gives an empty list, and entries that are not objects are dropped.
     */
    val thumbnails = obj.getAs<JsonArray>("thumbnails")?.mapNotNull { it.getAs<JsonObject>() }.orEmpty().map {
            Thumbnail(context, it, requireAuth)
        }
    /**
     * The primary key wins over the fallback, so {"name":"a.pdf"} yields "a.pdf", and toJson then
     * writes it under file_name.
     */
    val fileName: String = obj.getAs<String>("file_name") ?: obj.getAs<String>("name") ?: "File"
    val fileType: String = obj.getAs<String>("file_type") ?: obj.getAs<String>("type") ?: ""
    val fileSize: Int = obj.getAs<Int>("file_size") ?: obj.getAs<Int>("size") ?: 0

    fun toJson() = JsonObject().apply {
        addProperty("require_auth", requireAuth)
        addProperty("url", url)
        addProperty("file_name", fileName)
        addProperty("file_type", fileType)
        addProperty("file_size", fileSize)
        add("thumbnails", thumbnails.map { it.toJson() }.toJsonArray())
    }

    /**
     * The context is left out, matching the fields hashed below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UploadedFileInfo
        if (requireAuth != other.requireAuth) return false
        if (url != other.url) return false
        if (thumbnails != other.thumbnails) return false
        if (fileName != other.fileName) return false
        if (fileType != other.fileType) return false
        if (fileSize != other.fileSize) return false
        return true
    }

    override fun hashCode(): Int {
        return combinedHash(requireAuth, url, thumbnails, fileName, fileType, fileSize)
    }

}
