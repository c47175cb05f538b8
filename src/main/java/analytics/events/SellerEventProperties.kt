package analytics.events

import android.content.Context
import app.analytics4.EventContainer
import app.analytics4.EventPropertyProvider
import injection.UserInfoProvider
import user.CurrentUserInformation

/**
 * Adds seller attributes to every event container it is handed. The user information is built from
 * the context unless one is passed in.
 */
class SellerEventProperties(
    private val context: Context,
    private val currentUserInformation: CurrentUserInformation = UserInfoProvider.provideCurrentUserInformation(
        context
    )
) : EventPropertyProvider {

    /**
     * Values are read again on every event, so a change of user shows up in later events.
     */
    override fun onEvent(eventContainer: EventContainer) {
        with(eventContainer) {
            setAttribute("Seller Account ID", currentUserInformation.userId())
            setAttribute("Seller Company Name", currentUserInformation.companyName())
        }
    }
}
