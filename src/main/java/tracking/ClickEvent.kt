/*
 * General click analytics event. The caller supplies the event name and target, and the payload
 * adds the member and account IDs.
 */
package tracking

import app.analytics4.BaseCountEvent
import app.util2.orDefault
import app.account.CurrentUserInformation
import payload.Country

class ClickEvent(
    private val eventName: String,
    private val target: String,
    private val currentUserInformation: CurrentUserInformation
): BaseCountEvent() {
    /**
     * Returns the constructor's name unchanged, so one class covers many kinds of click.
     */
    override fun getEventName(): String =
        eventName

    override fun buildPayload(): Country {
        return Country().apply {
            put("Member ID", currentUserInformation.memberId.orDefault("").toString())
            put("Account ID", currentUserInformation.accountId.orDefault("").toString())
            // Target is put as given, with no fallback.
            put("Target", target)
        }
    }
}
