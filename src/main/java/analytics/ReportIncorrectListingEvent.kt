/*
 * Builds the payload for a report of an incorrect listing, sending the diamond ID as text, company
 * and user IDs, and the reporter's free-text comment unchanged.
 */
package analytics

import app.analytics4.BaseCountEvent
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

class ReportIncorrectListingEvent(
    private val currentUserInformation: CurrentUserInformation,
    private val diamondId: Int,
    private val comment: String
) : BaseCountEvent() {
    override fun getEventName(): String = "Report Incorrect Listings"
    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        // diamondId is a non-null Int, so this text is never null.
        putString("DiamondID", diamondId.toString())
        putLong("Account ID", currentUserInformation.companyId())
        putLong("Member ID", currentUserInformation.userId())
        putString("Comment", comment)
    }
}
