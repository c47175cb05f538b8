/*
 * Implements AgreementRepository by forwarding each call to the AgreementApi `service` from
 * BaseRetrofitService. The only extra step is wrapping the upload file name in a FileInfo body.
 * Callers get either a fresh client from create or the shared client from getInstance. A client
 * made by create is never stored in `instance`, so the two paths never return the same object.
 */
package api.agreement

import api.response.SingleResponse
import app.release.AgreementWrapper
import app.release.BuyNowTermsResponse
import app.release.FileInfo
import app.release.FormValues
import app.config.BaseUrlProvider
import io.reactivex.Completable
import io.reactivex.Single
import app.api2.BaseRetrofitService
import retrofit2.Retrofit

class AgreementApiClient private constructor(retrofit: Retrofit, baseUrlProvider: BaseUrlProvider) :
    BaseRetrofitService<AgreementApi>(retrofit, baseUrlProvider), AgreementRepository {

    /**
     * Supplies the interface class that the base service is typed on; `service` in each override
     * has this type.
     */
    override fun getServiceClass(): Class<AgreementApi> = AgreementApi::class.java

    override fun fetchAgreements(): Single<SingleResponse<AgreementWrapper>> {
        return service.fetchAgreements()
    }

    override fun acceptAgreement(id: Int): Completable {
        return service.acceptAgreement(id)

    }

    override fun getFormValues(): Single<SingleResponse<FormValues>> {
        return service.getFormValues()
    }

    override suspend fun uploadFile(fileName: String?): String {
        // A null file name goes into FileInfo unchanged.
        return service.uploadMobileBucket(FileInfo(fileName))
    }

    override suspend fun getBuyNowTerms(): SingleResponse<BuyNowTermsResponse> {
        return service.getBuyNowTerms()
    }

    companion object {
        private var instance: AgreementApiClient? = null

        /** A new client on each call; Providers registers each for environment changes. */
        @JvmStatic
        fun create(retrofit: Retrofit, baseUrlProvider: BaseUrlProvider): AgreementApiClient =
            AgreementApiClient(retrofit, baseUrlProvider)

        // Lazily creates the shared client on first request
        @JvmStatic
        fun getInstance(retrofit: Retrofit, baseUrlProvider: BaseUrlProvider): AgreementApiClient? {
            // Only the first call's retrofit and baseUrlProvider are used. Later calls return that
            // same client and ignore their arguments, so the result is never null despite the
            // nullable type.
            if (instance == null) {
                instance = AgreementApiClient(retrofit, baseUrlProvider)
            }
            return instance
        }
    }

}
