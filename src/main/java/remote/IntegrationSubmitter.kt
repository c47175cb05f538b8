/*
 * Suspending contract for posting form data to a given portal and form guid.
 */
package remote

import app.auction.FormData

interface IntegrationSubmitter {
    suspend fun submitIntegrationForm(portalId: String, formGuid: String, request: FormData)
}
