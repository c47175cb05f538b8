/*
 * Count event named by the target string. Its payload holds the supplied user's company and user
 * IDs as Long values under the account and member keys.
 */
package analytics.events

import app.analytics4.BaseCountEvent
import payload.Country
import app.account.CurrentUserInformation

class TargetEvent(
    private val target: String,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {

    override fun getEventName() = target

    override fun buildPayload() = Country().apply {
        put("Account ID", currentUserInformation.companyId().toLong())
        put("Member ID", currentUserInformation.userId().toLong())
    }
}
