/*
 * Declares the Retrofit endpoints for multipart uploads of image and certificate files. The
 * package-private interface is reached only through a client in this package.
 */
package com.zenvozo.diamonds.api.network.media;

import com.zenvozo.diamonds.api.data.models.ImageList;

import io.reactivex.Completable;
import io.reactivex.Single;

import api.response.SingleResponse;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

interface MediaApi {

    /**
     * The relative path is resolved against the Retrofit base URL, and the response body is
     * decoded into a wrapped image list.
     */
    @Multipart
    @POST("api/MyFiles/Images")
    Single<SingleResponse<ImageList>> uploadImage(@Part MultipartBody.Part image);

    /**
     * Returns a Completable, so any response body is ignored and callers learn only whether the
     * call succeeded or failed.
     */
    @Multipart
    @POST("api/MyFiles/certificates")
    Completable uploadCertificate(@Part MultipartBody.Part certificate);

}
