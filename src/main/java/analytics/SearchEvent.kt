/*
 * Records a search, sending the searched diamond type as given, with company ID as account ID and
 * user ID as member ID, under the fixed name "Search".
 */
package analytics

import app.analytics4.BaseCountEvent
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

internal class SearchEvent(
    private val diamondType: String,
    private val currentUserInformation: CurrentUserInformation,
) : BaseCountEvent() {
    override fun getEventName(): String = "Search"

    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putString("Diamond Type", diamondType)
        putLong("Account ID", currentUserInformation.companyId())
        putLong("Member ID", currentUserInformation.userId())
    }
}
