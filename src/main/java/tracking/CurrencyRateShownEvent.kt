package tracking

import app.analytics4.BaseCountEvent
import app.util2.numberOrDefault
import app.account.CurrentUserInformation
import payload.Country

/**
 * Counted event recording which default currency was displayed and from which source.
 */
class CurrencyRateShownEvent(
    private val currentUserInformation: CurrentUserInformation,
    private val currency: String,
    private val source: String
): BaseCountEvent() {
    override val countEventName: String
        get() = "Currency Rate Shown"

    override fun buildPayload(): Country {
        return Country().apply {
            put("Member ID", currentUserInformation.memberId.numberOrDefault("").toString())
            put("Account ID", currentUserInformation.accountId.numberOrDefault("").toString())
            // The currency goes under the "Default Currency Display" key, not a key named after
            // the parameter.
            put("Default Currency Display", currency)
            put("Source", source)
        }
    }
}
