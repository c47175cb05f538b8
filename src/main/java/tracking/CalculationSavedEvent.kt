/*
 * Count analytics event for a saved calculation, carrying the current member and account IDs.
 */
package tracking

import app.analytics4.BaseCountEvent
import app.util2.orDefault
import app.account.CurrentUserInformation
import payload.Country

class CalculationSavedEvent(
    private val currentUserInformation: CurrentUserInformation
): BaseCountEvent() {
    override fun getEventName(): String =
        "Calculator, Calculation saved"

    override fun buildPayload(): Country {
        return Country().apply {
            // orDefault("") supplies an empty fallback, and toString turns the ID into a string
            // value.
            put("Member ID", currentUserInformation.memberId.orDefault("").toString())
            put("Account ID", currentUserInformation.accountId.orDefault("").toString())
        }
    }
}
