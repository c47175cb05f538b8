/*
 * Count event for confirming a default currency with OK. It sends the chosen currency along with
 * the member and account IDs.
 */
package tracking

import app.analytics4.BaseCountEvent
import app.util2.orDefault
import app.account.CurrentUserInformation
import payload.Country

class CurrencySelectedEvent(
    private val currentUserInformation: CurrentUserInformation,
    private val currency: String
): BaseCountEvent() {
    override fun getEventName(): String =
        "Default Currency Display, Click 'OK'"

    override fun buildPayload(): Country {
        return Country().apply {
            put("Member ID", currentUserInformation.memberId.orDefault("").toString())
            put("Account ID", currentUserInformation.accountId.orDefault("").toString())
            // The constructor's currency is sent unchanged, and the ID keys match those of the
            // other events here.
            put("Selected Currency", currency)
        }
    }
}
