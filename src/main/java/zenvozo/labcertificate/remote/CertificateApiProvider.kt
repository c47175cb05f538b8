/*
 * Names CertificateApi as the Retrofit interface for BaseRetrofitService and declares
 * CertificateService, adding no other members.
 */
package zenvozo.labcertificate.remote

import app.config.BaseUrlProvider
import app.api2.BaseRetrofitService
import retrofit2.Retrofit

class CertificateApiProvider(retrofit: Retrofit, baseUrlProvider: BaseUrlProvider) :
    BaseRetrofitService<CertificateApi>(
        retrofit, baseUrlProvider
    ), CertificateService {

    override fun getServiceClass() = CertificateApi::class.java
}
