package obnetia

import app.analytics4.BaseCountEvent
import e40.c_2
import user.CurrentUserInformation

/**
 * Caller-named event for a tab selection; the payload adds the tab to user IDs.
 */
class TabSelectedEvent(
    private val event: String,
    private val tab: String,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {
    override fun buildPayload() = c_2().apply {
        F("Account ID", currentUserInformation.companyId().toLong())
        F("Member ID", currentUserInformation.userId().toLong())
        G("Tab", tab)
    }

    override val eventName: String
        get() = event
}
