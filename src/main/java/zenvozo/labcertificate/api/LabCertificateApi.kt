/*
 * Retrofit interface with a single GET that places the certificate number in the path and returns
 * GIA diamond data as an RxJava Single.
 */
package zenvozo.labcertificate.api

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.GiaDiamondData
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface LabCertificateApi {
    @GET("labcertificate/api/LabCertificate/rapcertGIA/certificate/{certificateNumber}")
    fun fetchCertificate(
        @Path("certificateNumber") certificateNumber: String
    ): Single<SingleResponse<GiaDiamondData>>
}
