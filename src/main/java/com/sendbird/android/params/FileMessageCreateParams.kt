package com.sendbird.android.params

import app.core2.Either
import app.message.FileMessage
import com.sendbird.android.internal.message.UploadableFileInfo
import com.sendbird.android.message.ThumbnailSize
import java.io.File

/** What a file message is sent with: a local [file] to upload, or a [fileUrl] already stored. */
class FileMessageCreateParams() : BaseMessageCreateParams() {
    var file: File? = null
    var fileUrl: String? = null
    var fileName: String? = null
    var mimeType: String? = null
    var fileSize: Int? = null
    var thumbnailSizes: List<ThumbnailSize>? = null

    @Transient private var uploadableFileInfo: UploadableFileInfo? = null

    /** The URL wins over the file; null when neither is set. */
    fun getOrCreateUploadableFileInfo(): UploadableFileInfo? {
        uploadableFileInfo?.let { return it }
        val source = fileUrl?.let { Either.Left(it) } ?: file?.let { Either.Right(it) } ?: return null
        return UploadableFileInfo(source).also { uploadableFileInfo = it }
    }

    constructor(file: File) : this() {
        this.file = file
    }

    /**
     * Rebuilds the params of [fileMessage] for a resend; [overwritingFile] replaces the file when
     * given, else the message's stored URL is sent again.
     */
    constructor(fileMessage: FileMessage, overwritingFile: File?) : this() {
        copyFrom(fileMessage)
        file = overwritingFile
        fileUrl = if (overwritingFile == null) fileMessage.plainUrl.takeIf { it.isNotEmpty() } else null
        fileName = fileMessage.name
        mimeType = fileMessage.type
        fileSize = fileMessage.size
        thumbnailSizes = fileMessage.thumbnails.map { ThumbnailSize(it.maxWidth, it.maxHeight) }
    }

    /** A copy the caller can change without touching these params. */
    fun copy(): FileMessageCreateParams = FileMessageCreateParams().also {
        it.copyFrom(this)
        it.file = file
        it.fileUrl = fileUrl
        it.fileName = fileName
        it.mimeType = mimeType
        it.fileSize = fileSize
        it.thumbnailSizes = thumbnailSizes?.toList()
    }

    override fun toString(): String =
        "FileMessageCreateParams(file=$file, fileUrl=$fileUrl, fileName=$fileName, mimeType=$mimeType, fileSize=$fileSize, " +
            "thumbnailSizes=$thumbnailSizes, data=$data, customType=$customType, parentMessageId=$parentMessageId)"
}
