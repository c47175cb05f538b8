package diamondevents

import app.account.CurrentUserInformation
import app.analytics4.BaseCountEvent
import payload.Country
import payload.PayloadException

/** Counts a member starting to select diamonds in the search results (written from its caller). */
class SelectDiamondsEvent(private val currentUserInformation: CurrentUserInformation) : BaseCountEvent() {
    override fun getEventName(): String = "Diamond Search Results, Select Diamonds"

    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putLong("Member ID", currentUserInformation.userId())
        putLong("Account ID", currentUserInformation.companyId())
    }
}
