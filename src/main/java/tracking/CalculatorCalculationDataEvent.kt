package tracking

import app.analytics4.BaseCountEvent
import app.calculator.CalculatorState
import app.util2.numberOrDefault
import app.util2.stringOr
import app.account.CurrentUserInformation
import payload.Country

/**
 * Counted analytics event carrying the calculator inputs and results together with the member and
 * account IDs.
 */
class CalculatorCalculationDataEvent(
    private val calculatorState: CalculatorState,
    private val currentUserInformation: CurrentUserInformation,
): BaseCountEvent() {
    override val countEventName: String
        get() = "Calculator, Calculation Data"

    override fun buildPayload(): Country {
        return Country().apply {
            // Missing numeric values fall back to an empty string, so the payload always holds
            // every key.
            put("Member ID", currentUserInformation.memberId.numberOrDefault("").toString())
            put("Account ID", currentUserInformation.accountId.numberOrDefault("").toString())
            put("Size", calculatorState.carat.numberOrDefault("").toString())
            put("Shape", calculatorState.shape.stringOr(""))
            put("Color", calculatorState.color.stringOr(""))
            put("Clarity", calculatorState.clarity.stringOr(""))
            // Unlike the size, the price fields are put without toString, so their payload type
            // follows what numberOrDefault returns.
            put("Rap%", calculatorState.listDiscount.numberOrDefault(""))
            put("Your Price/ct", calculatorState.yourPricePerCarat.numberOrDefault(""))
            put("List Price/ct", calculatorState.listPricePerCarat.numberOrDefault(""))
        }
    }
}
