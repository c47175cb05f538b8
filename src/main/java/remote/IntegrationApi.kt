/*
 * Retrofit POST that sends FormData as the body. portalId and formGuid are filled into the URL
 * path, and nothing is returned.
 */
package remote

import app.auction.FormData
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface IntegrationApi {
    @POST("integration/submit/{portalId}/{formGuid}")
    suspend fun submitIntegrationForm(
        @Path("portalId") portalId: String,
        @Path("formGuid") formGuid: String,
        @Body request: FormData
    )
}
