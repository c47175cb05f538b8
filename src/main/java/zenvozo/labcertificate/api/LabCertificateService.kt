/*
 * Contract for fetching GIA certificate data by certificate number as an RxJava Single.
 */
package zenvozo.labcertificate.api

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.GiaDiamondData
import io.reactivex.Single

interface LabCertificateService {
    fun fetchCertificate(
        certificateNumber: String
    ): Single<SingleResponse<GiaDiamondData>>
}
