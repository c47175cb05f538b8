/*
 * Defines the contract for uploading a local file as an image or as a certificate. Callers depend
 * on this interface, not on the Retrofit client.
 */
package com.zenvozo.diamonds.api.network.media;

import com.zenvozo.diamonds.api.data.models.ImageList;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.File;

import api.response.SingleResponse;

public interface MediaUploader {

    /**
     * Emits the server's wrapped image list once the upload finishes, or an error.
     */
    Single<SingleResponse<ImageList>> uploadImage(File file);

    /**
     * Completes with no value on success.
     */
    Completable uploadCertificate(File file);
}
