package analytics.events

import app.analytics4.BaseCountEvent
import e40.c_2
import user.CurrentUserInformation

class TargetEvent(
    target: String,
    private val currentUserInformation: CurrentUserInformation
) : BaseCountEvent() {

    /**
     * Whatever string the caller passes as the target becomes the event name.
     */
    override val eventName = target

    /**
     * IDs are read from the user information each time a payload is built.
     */
    override fun buildPayload() = c_2().apply {
        F("Account ID", currentUserInformation.companyId().toLong())
        F("Member ID", currentUserInformation.userId().toLong())
    }
}
