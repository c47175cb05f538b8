/*
 * Builds multipart bodies for file uploads. Each text field becomes a text/plain part, the file
 * becomes a binary part with its MIME type, and each thumbnail size becomes a part carrying
 * "width,height". Headers and bodies are collected in two parallel lists, then handed to
 * MultipartRequestBody together with the request id and progress listener. resolveMimeType
 * supplies the content type of the file part.
 */
package app.core2

import com.sendbird.android.message.ThumbnailSize
import exception.SendbirdException as SdkException
import logging.Logger
import net.rentarex.MultipartRequestBody
import net.rentarex.ProgressListener
import java.io.File
import java.io.IOException
import java.net.URLConnection
import okhttp3.Headers.Companion.headersOf
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

@Throws(SdkException::class)
fun File.resolveMimeType(mimeType: String?): String {
    return try {
        // With no type given, it uses the content type reported by a URL connection to the file,
        // and closes the stream right after reading it.
        if (mimeType.isNullOrEmpty()) {
            val conn: URLConnection = this.toURI().toURL().openConnection()
            val contentType: String = conn.contentType
            conn.getInputStream().close()
            contentType
        } else {
            mimeType
        }
    } catch (ex: IOException) {
        // An IO failure is rethrown as the SDK exception carrying the request-failed code.
        throw SdkException(ex, SdkException.ERR_REQUEST_FAILED)
    } catch (_: StringIndexOutOfBoundsException) {
        // Fall back to a generic binary type when the content type cannot be determined
        "application/octet-stream"
    }
}

/** Builds the multipart bodies of the engine's file uploads. */
object MultipartBuilder {
@Throws(SdkException::class)
fun buildMultipartBody(
    file: File,
    fields: Map<String, String>,
    fileParam: String,
    thumbnailSizes: List<ThumbnailSize>? = emptyList(),
    requestId: String? = null,
    progressHandler: ProgressListener? = null
): okhttp3.RequestBody { return with(file) {
    val form = fields
    val fieldFilename = fileParam
    // Part i is headers[i] paired with bodies[i], so every step below adds to both lists together
    // to keep the indexes aligned.
    val headers: MutableList<okhttp3.Headers> = ArrayList()
    val bodies: MutableList<okhttp3.RequestBody> = ArrayList()

    // Passing null means the file part's type always comes from the file connection.
    val mimeType = this.resolveMimeType(null)
    val textMediaType: okhttp3.MediaType = "text/plain".toMediaType()
    val fileMediaType: okhttp3.MediaType = mimeType.toMediaType()

    for ((key, value1) in form) {
        headers.add(
            headersOf(
                "Content-Disposition",
                "form-data; name=\"$key\""
            )
        )
        bodies.add(
            value1.toRequestBody(textMediaType)
        )
    }

    Logger.dev("File: $this")
    Logger.dev("Mime: $mimeType")

    // The filename is URL-encoded before it goes into the header, so characters such as quotes or
    // spaces don't break the Content-Disposition value.
    headers.add(
        headersOf(
            "Content-Disposition",
            "form-data; name=\"$fieldFilename\"; filename=\"${UrlEncoder.encode(this.getName())}\"",
            "Content-Transfer-Encoding",
            "binary"
        )
    )
    bodies.add(this.asRequestBody(fileMediaType))

    if (thumbnailSizes != null) {
        // Thumbnail parts are numbered from 1. For example, the second size in the list with 320
        // by 240 goes out as thumbnail2 with the body "320,240".
        for ((index, value1) in thumbnailSizes.withIndex()) {
            headers.add(
                headersOf(
                    "Content-Disposition",
                    "form-data; name=\"thumbnail${index + 1}\""
                )
            )
            bodies.add(
                "${value1.maxWidth},${value1.maxHeight}".toRequestBody(textMediaType)
            )
        }
    }

    MultipartRequestBody(
        headers = headers,
        bodies = bodies,
        id = requestId,
        progressHandler = progressHandler
    )
}
}
}
