package app.core3

import app.core2.getAsOrNull
import com.google.gson.JsonObject

/**
 * The application's settings the chat server sends with a successful login (LOGI): the upload
 * size limit and the stat types the app may publish.
 */
class ConnectionListener(json: JsonObject) {
    /** The largest file the app may upload, in bytes (the server gives megabytes). */
    val uploadSizeLimit: Long =
        (json.getAsOrNull<Long>("file_upload_size_limit") ?: DEFAULT_UPLOAD_SIZE_LIMIT_MB) * 1024L * 1024L

    /** The application attributes the server enabled, e.g. "allow_sdk_request_log_publish". */
    val logPublishTypes: List<String> =
        json.getAsOrNull<com.google.gson.JsonArray>("application_attributes")
            ?.mapNotNull { runCatching { it.asString }.getOrNull() } ?: emptyList()

    /** Whether collected stats may be sent to the server (otherwise they are only collected). */
    val isUploadAllowed: Boolean = json.getAsOrNull<Boolean>("allow_sdk_log_ingestion") ?: true

    override fun toString(): String =
        "AppInfo(uploadSizeLimit=$uploadSizeLimit, logPublishTypes=$logPublishTypes, isUploadAllowed=$isUploadAllowed)"

    private companion object {
        const val DEFAULT_UPLOAD_SIZE_LIMIT_MB = 30L
    }
}
