/*
 * Copies the current user's ID and company name onto any PropertySink passed to onEvent as seller
 * attributes. They are read from a CurrentUserInformation that defaults to UserInfoProvider's
 * value for the context.
 */
package analytics.events

import android.content.Context
import app.analytics4.EventContainer
import app.analytics4.PropertySink
import userinfo.UserInfoProvider
import app.account.CurrentUserInformation

class SellerEventProperties(
    private val context: Context,
    private val currentUserInformation: CurrentUserInformation = UserInfoProvider.provideCurrentUserInformation(
        context
    )
) : EventContainer {

    override fun onEvent(eventContainer: PropertySink) {
        with(eventContainer) {
            setAttribute("Seller Account ID", currentUserInformation.userId())
            setAttribute("Seller Company Name", currentUserInformation.companyName)
        }
    }
}
