package tracking

import app.analytics4.BaseCountEvent
import app.util2.numberOrDefault
import app.account.CurrentUserInformation
import payload.Country

/**
 * Generic click event whose name comes from the caller, so one class covers many buttons or links.
 */
class ClickEvent(
    private val eventName: String,
    private val target: String,
    private val currentUserInformation: CurrentUserInformation
): BaseCountEvent() {
    override val countEventName: String
        get() = eventName

    override fun buildPayload(): Country {
        return Country().apply {
            put("Member ID", currentUserInformation.memberId.numberOrDefault("").toString())
            put("Account ID", currentUserInformation.accountId.numberOrDefault("").toString())
            // Target is put exactly as the caller passed it, with no default applied.
            put("Target", target)
        }
    }
}
