/*
 * Builds the analytics payload for a button tap on a diamond's item screen, combining the diamond,
 * the signed-in buyer and the tapped target into one Country of keyed values.
 */
package analytics

import app.analytics4.BaseCountEvent
import com.zenvozo.diamonds.api.data.models.Diamond
import app.account.CurrentUserInformation
import payload.Country
import payload.PayloadException

internal class DiamondItemTapButtonEvent(
    private val diamond: Diamond,
    private val currentUserInformation: CurrentUserInformation,
    private val target: String,
) : BaseCountEvent() {
    override fun getEventName(): String = "Diamond Item Screen, Tap Button"

    @Throws(PayloadException::class)
    override fun buildPayload() = Country().apply {
        putString("DiamondID", diamond.diamondID.toString())
        putLong("Buyer Account ID", currentUserInformation.userId())
        // The promoted flag is sent as the text "Yes" or "No", not as a boolean.
        putString("Promoted Diamond", if (diamond.isPromotedDiamond) "Yes" else "No")
        putString("Target", target)
        putString("Buyer Company Name", currentUserInformation.companyName)
    }
}
