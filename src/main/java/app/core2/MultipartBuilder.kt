package app.core2

import com.sendbird.android.message.ThumbnailSize
import exception.SdkException
import logging.Logger
import net.rentarex.MultipartRequestBody
import net.rentarex.ProgressListener
import java.io.File
import java.io.IOException
import java.net.URLConnection

@Throws(SdkException::class)
fun File.resolveMimeType(mimeType: String?): String {
    return try {
        // With no mime type given, it is probed from the file URL's content type, and the stream
        // is closed right away.
        if (mimeType.isNullOrEmpty()) {
            val conn: URLConnection = this.toURI().toURL().openConnection()
            val contentType: String = conn.contentType
            conn.getInputStream().close()
            contentType
        } else {
            mimeType
        }
    } catch (ex: IOException) {
        // I/O failure while probing is wrapped with code 800220.
        throw SdkException(ex, 800220)
    } catch (_: StringIndexOutOfBoundsException) {
        // Fall back to a generic binary type when the content type cannot be determined
        "application/octet-stream"
    }
}

@Throws(SdkException::class)
fun File.buildMultipartBody(
    form: Map<String, String>,
    fieldFilename: String,
    thumbnailSizes: List<ThumbnailSize>? = emptyList(),
    requestId: String? = null,
    progressHandler: ProgressListener? = null
): m00.a0_2 {
    val headers: MutableList<m00.t_2> = ArrayList()
    val bodies: MutableList<m00.a0_2> = ArrayList()

    // A null argument always forces the probe above, so the file's own content type is used.
    val mimeType = this.resolveMimeType(null)
    val textMediaType: m00.w_2 = m00.w_2.g.b("text/plain")
    val fileMediaType: m00.w_2 = m00.w_2.g.b(mimeType)

    // Each form entry becomes its own text/plain part, before the file part.
    for ((key, value1) in form) {
        headers.add(
            m00.t_2.e.g(
                "Content-Disposition",
                "form-data; name=\"$key\""
            )
        )
        bodies.add(
            m00.a0_2.a.d(textMediaType, value1)
        )
    }

    Logger.dev("File: $this")
    Logger.dev("Mime: $mimeType")

    headers.add(
        m00.t_2.e.g(
            "Content-Disposition",
            "form-data; name=\"$fieldFilename\"; filename=\"${UrlEncoder.encode(this.getName())}\"",
            "Content-Transfer-Encoding",
            "binary"
        )
    )
    bodies.add(m00.a0_2.a.c(fileMediaType, this))

    // Thumbnails are named from 1, e.g. the first size of 100x200 is sent as part thumbnail1 with
    // body "100,200".
    if (thumbnailSizes != null) {
        for ((index, value1) in thumbnailSizes.withIndex()) {
            headers.add(
                m00.t_2.e.g(
                    "Content-Disposition",
                    "form-data; name=\"thumbnail${index + 1}\""
                )
            )
            bodies.add(
                m00.a0_2.a.d(
                    textMediaType,
                    "${value1.getMaxWidth()},${value1.getMaxHeight()}"
                )
            )
        }
    }

    return MultipartRequestBody(
        headers = headers,
        bodies = bodies,
        id = requestId,
        progressHandler = progressHandler
    )
}
