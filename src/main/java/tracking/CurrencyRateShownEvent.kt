/*
 * Count event for a shown currency rate. It records the display currency and its source along with
 * the member and account IDs.
 */
package tracking

import app.analytics4.BaseCountEvent
import app.util2.orDefault
import app.account.CurrentUserInformation
import payload.Country

class CurrencyRateShownEvent(
    private val currentUserInformation: CurrentUserInformation,
    private val currency: String,
    private val source: String
): BaseCountEvent() {
    override fun getEventName(): String =
        "Currency Rate Shown"

    override fun buildPayload(): Country {
        return Country().apply {
            put("Member ID", currentUserInformation.memberId.orDefault("").toString())
            put("Account ID", currentUserInformation.accountId.orDefault("").toString())
            // The currency goes under "Default Currency Display" and the source under "Source",
            // both unchanged.
            put("Default Currency Display", currency)
            put("Source", source)
        }
    }
}
