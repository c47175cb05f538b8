package app.request

import api.UploadRequest
import app.core2.MultipartBuilder
import app.network.HttpMethod
import com.sendbird.android.message.ThumbnailSize
import exception.SendbirdException
import java.io.File
import net.rentarex.ChannelEndpoint
import net.rentarex.ProgressListener

/**
 * [UploadRequest] for uploading file to Sendbird storage.
 *
 * @property requestId A `String` value of the request id.
 * @property file A `File` to be uploaded.
 * @property fileName A `String` value of the file name.
 * @property mimeType A `String` value of the MIME type of the file.
 * @property thumbnailSizes A `List` of `ThumbnailSize` for the thumbnail as multipart body.
 * @property channelUrl A `String` value of URL of the channel to upload the file to be sent.
 * @constructor Creates a `UploadRequest` with the specified parameters.
 */
internal class FileUploadRequest internal constructor(
    override val requestId: String,
    private val file: File,
    private val fileName: String?,
    private val mimeType: String?,
    private val thumbnailSizes: List<ThumbnailSize>?,
    private val channelUrl: String,
    private val progressHandler: ProgressListener?
) :
    UploadRequest {
    /**
     * isCancelled returns this flag, which is set from outside the request.
     */
    var cancelled = false
    override val url = ChannelEndpoint.STORAGE_FILE.publicUrl()
    override val httpMethod = HttpMethod.LONG

    /**
     * Building the multipart body can throw SendbirdException.
     */
    @Throws(SendbirdException::class)
    override fun getRequestBody() = MultipartBuilder.buildMultipartBody(
        file,
        mutableMapOf<String, String>().apply {
            // channel_url is the only extra form field; the file goes in the part named "file",
            // with the request id and progress handler passed along.
            this["channel_url"] = channelUrl
        },
        "file",
        thumbnailSizes,
        requestId,
        progressHandler
    )

    override fun isCancelled() = cancelled
}
