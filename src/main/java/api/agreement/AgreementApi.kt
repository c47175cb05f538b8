/*
 * Declares the Retrofit endpoints for agreements, form values, buy-now terms and a mobile bucket
 * upload. The RxJava methods return Single or Completable sources that send their request on
 * subscription. The suspend methods return the decoded body directly.
 */
package api.agreement

import api.response.SingleResponse
import app.release.AgreementWrapper
import app.release.BuyNowTermsResponse
import app.release.FileInfo
import app.release.FormValues
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AgreementApi {

    @GET("api/Agreements")
    fun fetchAgreements(): Single<SingleResponse<AgreementWrapper>>

    /**
     * The response body comes back as a plain String, not a SingleResponse.
     */
    @POST("api/MobileBucket")
    suspend fun uploadMobileBucket(@Body mobileBucketRequest: FileInfo): String

    @POST("api/Agreements/{id}")
    fun acceptAgreement(@Path("id") id: Int): Completable

    @GET("api/mobile/General/FormValues")
    fun getFormValues(): Single<SingleResponse<FormValues>>

    @GET("api/HelpCenter/BuyNowTerms")
    suspend fun getBuyNowTerms(): SingleResponse<BuyNowTermsResponse>
}
