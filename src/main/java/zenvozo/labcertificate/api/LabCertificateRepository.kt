/*
 * Implements LabCertificateService by forwarding to the LabCertificateApi proxy, which
 * BaseApiRepository builds from getServiceClass. The companion object keeps one shared instance.
 */
package zenvozo.labcertificate.api

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.GiaDiamondData
import app.config.BaseUrlProvider
import io.reactivex.Single
import app.api2.BaseApiRepository
import retrofit2.Retrofit

class LabCertificateRepository(retrofit: Retrofit, baseUrlProvider: BaseUrlProvider) :
    BaseApiRepository<LabCertificateApi>(retrofit, baseUrlProvider), LabCertificateService {

    companion object {
        // Shared instance, created on first request
        private var instance: LabCertificateRepository? = null

        @JvmStatic
        fun obtain(retrofit: Retrofit, baseUrlProvider: BaseUrlProvider): LabCertificateRepository {
            // The arguments are used only on the first call; later calls return that first
            // instance whatever Retrofit or base URL provider they pass.
            if (instance == null) {
                instance = LabCertificateRepository(retrofit, baseUrlProvider)
            }
            return instance!!
        }
    }

    override fun getServiceClass(): Class<LabCertificateApi> {
        return LabCertificateApi::class.java
    }

    override fun fetchCertificate(certificateNumber: String): Single<SingleResponse<GiaDiamondData>> =
        service.fetchCertificate(certificateNumber)

}
