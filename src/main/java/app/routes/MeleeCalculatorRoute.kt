/*
 * Opens the calculator through its melee intent. The holder is never read, so a null holder or any
 * payload leads to the same screen.
 */
package app.routes

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.price.impl.calculator.presentation.CalculatorActivity

class MeleeCalculatorRoute : ContextConsumer<Any> {

    override fun getDescription(): String = "feature_calculator"

    override fun getTitle(): String = "MELEE_CALCULATOR_ROUTE"

    override fun accept(context: Context, holder: Holder<Any>?) {
        val intent = CalculatorActivity.intentForMelee(context)

        context.startActivity(intent)
    }

}
