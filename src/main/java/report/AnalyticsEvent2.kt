package report

import app.account.CurrentUserInformation
import app.analytics4.BaseCountEvent
import e40.b_2
import e40.c_2

class AnalyticsEvent2(
    private val event: String,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun name(): String = event

    @Throws(b_2::class)
    override fun buildProperties(): c_2 {
        val jsonObject = c_2()

        // User information is required here, and the display name is sent along with both IDs.
        jsonObject.G("Member Name", currentUserInformation.displayName)
        jsonObject.F("Member ID", currentUserInformation.userId().toLong())
        jsonObject.F("Account ID", currentUserInformation.companyId().toLong())
        return jsonObject
    }
}
