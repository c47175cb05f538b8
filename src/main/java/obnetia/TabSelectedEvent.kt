/*
 * Count event for a tab selection, named by the caller, whose payload holds the tab and the user's
 * ids but no list id.
 */
package obnetia

import app.analytics4.BaseCountEvent
import payload.Country
import app.account.CurrentUserInformation

class TabSelectedEvent(
    private val event: String,
    private val tab: String,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun buildPayload() = Country().apply {
        put("Account ID", currentUserInformation.companyId().toLong())
        put("Member ID", currentUserInformation.userId().toLong())
        put("Tab", tab)
    }

    override fun getEventName(): String = event
}
