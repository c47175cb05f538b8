/*
 * Records entering selection mode on a list, sending company ID as account and user ID as member,
 * plus a fixed "Diamond" items type that every instance reports.
 */
package analytics

import app.analytics4.BaseCountEvent
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

internal class ListItemsSelectionModeEvent(private val currentUserInformation: CurrentUserInformation) : BaseCountEvent() {
    override fun getEventName(): String = "Lists Items Selection Mode"
    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putLong("Account ID", currentUserInformation.companyId())
        putLong("Member ID", currentUserInformation.userId())
        putString("Items type", "Diamond")
    }
}
