package net.rentarex

import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * A multipart/form-data body of the given parts (each [headers] entry with the body at the same
 * index) that reports its upload progress to [progressHandler] under the request [id].
 */
class MultipartRequestBody(
    headers: List<Headers>,
    bodies: List<RequestBody>,
    private val id: String?,
    private val progressHandler: ProgressListener?,
) : RequestBody() {

    private val multipart: MultipartBody = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
        headers.zip(bodies).forEach { (h, b) -> addPart(h, b) }
    }.build()

    override fun contentType(): MediaType = multipart.contentType()

    override fun contentLength(): Long = multipart.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val listener = progressHandler
        if (listener == null) {
            multipart.writeTo(sink)
            return
        }
        val total = contentLength()
        var written = 0L
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                written += byteCount
                listener.onProgress(id ?: "", byteCount, written, total)
            }
        }.buffer()
        multipart.writeTo(counting)
        counting.flush()
    }
}
