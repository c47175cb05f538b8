/*
 * Attaches a fixed legal-consent block to the caller's form data and submits it through the
 * integration submitter under a constant form id.
 */
package register.domain

import app.auction.Consent
import app.auction.Communication
import app.auction.ConsentOptions
import app.auction.FormData
import remote.IntegrationSubmitter

class MarketingConsentSubmitter(
    private val registerDataSource: IntegrationSubmitter
) {

    /**
     * Mutates the receiver in place, overwriting any existing legalConsentOptions, and returns the
     * same instance, so the caller's request object changes too. As a member extension, it is
     * callable only inside this class's scope.
     */
    fun FormData.applyLegalConsent(): FormData {
        apply {
            // Both consentToProcess and the single communication's value are set to true
            // regardless of what the form held before.
            legalConsentOptions = ConsentOptions(
                consent = Consent(
                    consentToProcess = true,
                    text = "By supplying your contact information, you authorize us to contact and promote " +
                            "our services to you on and across different services, websites and apps in accordance" +
                            " with our Privacy Policy.",
                    communications = listOf(
                        Communication(
                            value = true,
                            subscriptionTypeId = 354950, // fixed value for all users
                            text = "I agree to receive marketing communications from Northwind Gems."
                        )
                    )
                )
            )
        }
        return this
    }

    /**
     * The id and the consent-stamped request go straight to the submitter; with no try/catch here,
     * any exception it throws reaches the caller.
     */
    suspend fun submitMarketingConsent(hubSpotId: String, request: FormData) {
        registerDataSource.submitIntegrationForm(MARKETING_FORM_ID, hubSpotId, request.applyLegalConsent())
    }

    companion object {
        private const val MARKETING_FORM_ID = "YOUR_HUBSPOT_PORTAL_ID"
    }
}
