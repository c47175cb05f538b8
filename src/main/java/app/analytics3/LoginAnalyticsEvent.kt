/*
 * Reports a login as a counted analytics event named Login, whose payload copies the user's email,
 * ID, company, country code and plan.
 */
package app.analytics3

import app.analytics4.BaseCountEvent
import app.account.CurrentUserInformation
import payload.Country

class LoginAnalyticsEvent(val currentUserInformation: CurrentUserInformation) :
    BaseCountEvent() {
    override fun getEventName(): String {
        return "Login"
    }

    override fun buildPayload(): Country {
        return Country().apply {
            put("Email", currentUserInformation.email)
            // The user ID is converted to Long before it goes into the payload.
            put("User ID", currentUserInformation.userId().toLong())
            put("Company Name", currentUserInformation.companyName)
            put("Country", currentUserInformation.countryCode)
            put("Plan", currentUserInformation.subscriptionPackage)
        }
    }
}
