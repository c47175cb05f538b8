/*
 * Internal IntegrationSubmitter that passes each submission to the IntegrationApi service from
 * ServiceBase. There is no catch, so any failure from the call reaches the caller.
 */
package remote

import app.auction.FormData
import app.api2.ServiceBase
import retrofit2.Retrofit

internal class IntegrationService(retrofit: Retrofit) : ServiceBase<IntegrationApi>(retrofit), IntegrationSubmitter {
    override fun getServiceClass(): Class<IntegrationApi> {
        return IntegrationApi::class.java
    }

    override suspend fun submitIntegrationForm(portalId: String, formGuid: String, request: FormData) {
        service.submitIntegrationForm(portalId, formGuid, request)
    }
}
