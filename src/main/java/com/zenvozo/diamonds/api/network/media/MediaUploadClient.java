/*
 * Implements the uploader by turning a local File into a single multipart part and passing it to
 * the Retrofit MediaApi service that the base class provides. The content type comes from the
 * file's extension through Android's MimeTypeMap. When the map returns null, the part is sent with
 * no media type. The image upload builds its request as soon as the method is called. The
 * certificate upload builds its request only when the Completable is subscribed.
 */
package com.zenvozo.diamonds.api.network.media;

import android.webkit.MimeTypeMap;

import com.zenvozo.diamonds.api.data.models.ImageList;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;

import java.io.File;

import api.response.SingleResponse;

import app.api2.BaseRetrofitService;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

import app.config.BaseUrlProvider;

public class MediaUploadClient extends BaseRetrofitService<MediaApi> implements MediaUploader {

    /**
     * Holds the shared instance that getInstance returns. It is public and non-final, so it can
     * also be replaced from outside.
     */
    public static MediaUploadClient instance;

    /**
     * Creates the client on the first call and returns that same object afterwards. The arguments
     * passed on later calls are ignored.
     */
    public static MediaUploadClient getInstance(Retrofit retrofit, BaseUrlProvider baseUrlProvider) {
        if (instance == null) {
            instance = new MediaUploadClient(retrofit, baseUrlProvider);
        }
        return instance;
    }

    public MediaUploadClient(Retrofit retrofit, BaseUrlProvider baseUrlProvider) {
        super(retrofit, baseUrlProvider);
    }

    @Override
    public Class<MediaApi> getServiceClass() {
        return MediaApi.class;
    }

    @Override
    public Single<SingleResponse<ImageList>> uploadImage(File file) {
        // The extension is whatever follows the last dot, for example "report.v2.pdf" gives "pdf".
        // A name with no dot makes lastIndexOf return -1, so the substring starts at 0 and the
        // whole name is looked up as the extension.
        String fileExtension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        if (mime != null) {
            // The file name serves as both the form field name and the filename of the part.
            return service.uploadImage(MultipartBody.Part.createFormData(file.getName(),
                    file.getName(),
                    RequestBody.create(file, okhttp3.MediaType.parse(mime))));
        } else {
            // Unknown extension: upload without a content type
            return service.uploadImage(MultipartBody.Part.createFormData(file.getName(),
                    file.getName(),
                    RequestBody.create(file, null)));
        }
    }

    @Override
    public Completable uploadCertificate(File file) {
        // Defer postpones building the request until subscription, so an exception thrown while
        // building it reaches the subscriber as an error instead of escaping this method.
        return Completable.defer(() -> createCertificateRequest(file));
    }

    /**
     * Follows the same extension and MIME steps as uploadImage; the declared Exception is routed
     * through defer.
     */
    private CompletableSource createCertificateRequest(File file) throws Exception {
        String fileExtension = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
        if (mime != null) {
            return service.uploadCertificate(MultipartBody.Part.createFormData(file.getName(),
                    file.getName(),
                    RequestBody.create(file, okhttp3.MediaType.parse(mime))));
        } else
            return service.uploadCertificate(MultipartBody.Part.createFormData(file.getName(),
                    file.getName(),
                    RequestBody.create(file, null)));

    }

}
