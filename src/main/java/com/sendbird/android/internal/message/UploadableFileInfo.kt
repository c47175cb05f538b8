package com.sendbird.android.internal.message

import app.core2.Either
import java.io.File

/**
 * One file of a file message before it is sent: a URL to send as it is (Left) or a local file to
 * upload first (Right). Once uploaded, [getUploadableFileUrlInfo] gives where the server stored it.
 */
class UploadableFileInfo(private val fileUrlOrFile: Either<String, File>) {
    private var uploadedInfo: UploadableFileUrlInfo? = null

    fun getFileUrlOrFile(): Either<String, File> = fileUrlOrFile

    fun getUploadableFileUrlInfo(): UploadableFileUrlInfo? = uploadedInfo

    fun setUploadableFileUrlInfo(info: UploadableFileUrlInfo?) {
        uploadedInfo = info
    }
}
