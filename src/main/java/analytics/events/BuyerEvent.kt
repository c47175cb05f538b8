package analytics.events

import android.content.Context
import app.analytics4.BaseCountEvent
import e40.c_2
import injection.UserInfoProvider
import user.CurrentUserInformation

class BuyerEvent @JvmOverloads constructor(
    eventName: String,
    private val context: Context,
    private val currentUserInformation: CurrentUserInformation = UserInfoProvider.provideCurrentUserInformation(
        context
    )
) : BaseCountEvent() {

    override val eventName: String = eventName

    /**
     * Both IDs are read when the payload is built, so each event carries the user current at that
     * moment.
     */
    override fun buildPayload() = c_2().apply {
        F("Buyer Member ID", currentUserInformation.userId().toLong())
        F("Buyer Account ID", currentUserInformation.companyId().toLong())
    }
}
