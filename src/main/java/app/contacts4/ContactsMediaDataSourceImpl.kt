/*
 * Uploads a contact's profile image through ProfileImageApi, first turning the file into a JPEG
 * multipart part. Single.fromCallable defers decoding and compression until subscription, so they
 * run on the subscriber's scheduler and any exception there ends the Single with an error before
 * the request is sent.
 */
package app.contacts4

import android.graphics.Bitmap
import android.webkit.MimeTypeMap

import io.reactivex.Single

import java.io.ByteArrayOutputStream
import java.io.File

import api.response.SingleResponse

import com.zenvozo.core.utils.BitmapUtils

import app.contacts2.ContactFileUploader

import app.api2.BaseApiRepository

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Retrofit

import app.config.BaseUrlProvider

class ContactsMediaDataSourceImpl(
    retrofit: Retrofit,
    baseUrlProvider: BaseUrlProvider
) : BaseApiRepository<ProfileImageApi>(retrofit, baseUrlProvider), ContactFileUploader {

    override fun getServiceClass() = ProfileImageApi::class.java

    override fun uploadContactFile(
        contactId: String,
        file: File
    ): Single<SingleResponse<String>> {

        return Single.fromCallable {
            createImagePart(file)
        }.flatMap { part ->
            service.uploadProfileImage(contactId, part)
        }
    }

    // Downscales the image and sends it re-encoded as JPEG
    private fun createImagePart(file: File): MultipartBody.Part {
        // The extension is taken after the first dot, so "a.b.png" looks up "b.png"; with no dot,
        // indexOf gives -1, the substring starts at 0 and the whole name is looked up.
        val mimeType: String? = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.name.substring(file.name.indexOf('.') + 1))

        val bmp = BitmapUtils.scaleToMaxSize(BitmapUtils.decodeSampledBitmap(file, 512, 512), 512)

        val baos = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)

        // The form field name and the filename are both the file's name.
        return MultipartBody.Part.createFormData(
            file.name,
            file.name,
            baos.toByteArray().toRequestBody(mimeType?.toMediaTypeOrNull())
        )
    }
}
