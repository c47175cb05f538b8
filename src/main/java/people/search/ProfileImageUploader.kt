/*
 * Uploads a bitmap as the current user's profile image. It is encoded to JPEG in memory, wrapped
 * in a multipart part and sent through the people service.
 */
package people.search

import android.graphics.Bitmap
import app.core.startup.ValueToCompletable
import app.account.CurrentUserInformation
import feedback2.PeopleService
import io.reactivex.Completable
import java.io.ByteArrayOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ProfileImageUploader(private val peopleDataSource: PeopleService, private val currentUserInformation: CurrentUserInformation) : ValueToCompletable<Bitmap> {

    /**
     * Compression runs as soon as run is called, before anyone subscribes. Only the upload itself
     * waits for the returned Completable.
     */
    override fun run(bitmap: Bitmap): Completable {
        val ops = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ops)

        val requestBody: RequestBody = ops.toByteArray().toRequestBody("image/jpeg".toMediaTypeOrNull())

        // Both the form field name and the file name are profileImage.jpeg.
        val multipartBody = MultipartBody.Part.createFormData("profileImage.jpeg", "profileImage.jpeg", requestBody)
        return peopleDataSource.uploadMemberBitmap(currentUserInformation.getAccountId().toString(), multipartBody)
    }
}
