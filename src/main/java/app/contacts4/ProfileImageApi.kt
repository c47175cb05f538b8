/*
 * Declares the Retrofit multipart endpoint that POSTs one prebuilt MultipartBody.Part as a
 * contact's profile image and returns a string response.
 */
package app.contacts4

import io.reactivex.Single

import okhttp3.MultipartBody

import api.response.SingleResponse

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

interface ProfileImageApi {

    @Multipart
    @POST("api/MyContacts/{contactId}/ProfileImage")
    fun uploadProfileImage(
        @Path("contactId") contactId: String,
        @Part body: MultipartBody.Part
    ): Single<SingleResponse<String>>
}
