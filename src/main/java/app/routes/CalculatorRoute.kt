/*
 * Opens the calculator screen from a route. When the holder carries a diamond, the screen is
 * prefilled with its size, shape, color, clarity and rap percent; otherwise a blank calculator
 * opens.
 */
package app.routes

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.price.impl.calculator.presentation.CalculatorActivity
import diamond.Diamond

class CalculatorRoute : ContextConsumer<Diamond> {

    override fun getDescription(): String = "feature_calculator"

    override fun getTitle(): String = "CALCULATOR_ROUTE"

    override fun accept(context: Context, holder: Holder<Diamond>?) {
        val intent = when (val value = holder?.value) {
            is Diamond -> {
                // A missing rapPercent is passed as 0.0. If intentForShape returns null, the plain
                // calculator intent is used instead, so startActivity always receives an intent.
                CalculatorActivity.intentForShape(
                    context,
                    value.size,
                    value.shape,
                    value.color,
                    value.clarity,
                    value.rapPercent ?: 0.0
                ) ?: CalculatorActivity.newIntent(context)
            }
            else -> CalculatorActivity.newIntent(context)
        }

        context.startActivity(intent)
    }

}
