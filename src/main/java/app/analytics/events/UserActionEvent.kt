package app.analytics.events

import app.analytics4.BaseCountEvent
import app.tracking.Country
import app.user.CurrentUserInformation
import app.util2.toLongOrZero

internal class UserActionEvent(
    private val currentUserInformation: CurrentUserInformation,
    override val eventName: String,
) : BaseCountEvent() {
    /**
     * Payload carries only the member and account IDs; the event name comes from the caller.
     */
    override fun buildPayload() = Country().apply {
        // Missing or unparsable IDs are sent as zero rather than dropping the field.
        putLong("Member ID", currentUserInformation.memberId.toLongOrZero())
        putLong("Account ID", currentUserInformation.accountId.toLongOrZero())
    }
}
