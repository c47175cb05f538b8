/*
 * Builds a counted analytics event whose name comes from the caller, with a payload holding only
 * the member and account ids as longs, so one class can report any action that needs no extra
 * fields.
 */
package app.analytics.events

import app.analytics4.BaseCountEvent
import payload.Country
import app.account.CurrentUserInformation
import util.toLongOrZero

internal class UserActionEvent(
    private val currentUserInformation: CurrentUserInformation,
    private val eventName: String,
) : BaseCountEvent() {
    override fun getEventName() = eventName

    override fun buildPayload() = Country().apply {
        putLong("Member ID", currentUserInformation.memberId.toLongOrZero())
        putLong("Account ID", currentUserInformation.accountId.toLongOrZero())
    }
}
