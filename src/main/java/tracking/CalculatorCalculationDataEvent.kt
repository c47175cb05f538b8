/*
 * Count analytics event that reports the calculator's inputs and prices along with the member and
 * account IDs. buildPayload reads the state when it runs, so the values reflect the calculator at
 * that moment.
 */
package tracking

import app.analytics4.BaseCountEvent
import app.calculator.CalculatorState
import app.util2.orDefault
import app.account.CurrentUserInformation
import payload.Country

class CalculatorCalculationDataEvent(
    private val calculatorState: CalculatorState,
    private val currentUserInformation: CurrentUserInformation,
): BaseCountEvent() {
    override fun getEventName(): String =
        "Calculator, Calculation Data"

    override fun buildPayload(): Country {
        return Country().apply {
            put("Member ID", currentUserInformation.memberId.orDefault("").toString())
            put("Account ID", currentUserInformation.accountId.orDefault("").toString())
            // Only carat goes through toString. The other state fields are put exactly as
            // orDefault returns them.
            put("Size", calculatorState.carat.orDefault("").toString())
            put("Shape", calculatorState.shape.orDefault(""))
            put("Color", calculatorState.color.orDefault(""))
            put("Clarity", calculatorState.clarity.orDefault(""))
            // The "Rap%" key carries the listDiscount field.
            put("Rap%", calculatorState.listDiscount.orDefault(""))
            put("Your Price/ct", calculatorState.yourPricePerCarat.orDefault(""))
            put("List Price/ct", calculatorState.listPricePerCarat.orDefault(""))
        }
    }
}
