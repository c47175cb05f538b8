/*
 * Builds the payload for deleting one of the user's diamonds, with company ID as account ID.
 */
package analytics

import app.analytics4.BaseCountEvent
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

internal class MyDiamondDeleteEvent(
    val currentUserInformation: CurrentUserInformation,
    private val diamondId: Int?,
) : BaseCountEvent() {
    override fun getEventName(): String = "My Diamond Item Screen, Delete Diamond"

    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putLong("Account ID", currentUserInformation.companyId())
        // The diamond ID is nullable, and a null ID reaches putString as null instead of text.
        putString("Diamond ID", diamondId?.toString())
    }
}
