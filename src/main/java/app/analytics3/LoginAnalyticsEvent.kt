package app.analytics3

import app.analytics4.BaseCountEvent
import app.user.CurrentUserInformation
import e40.c_2

class LoginAnalyticsEvent(val currentUserInformation: CurrentUserInformation) :
    BaseCountEvent() {
    override fun getEventName(): String {
        return "Login"
    }

    override fun buildPayload(): c_2 {
        return c_2().apply {
            // Each entry pairs a payload key with a user field; the email is sent as-is, and the
            // user ID is widened to Long before it is added.
            G("Email", currentUserInformation.email())
            F("User ID", currentUserInformation.userId().toLong())
            G("Company Name", currentUserInformation.companyName())
            G("Country", currentUserInformation.country())
            G("Plan", currentUserInformation.plan())
        }
    }
}
