/*
 * Opens the date calculator screen and ignores whatever the holder carries. Its description groups
 * it with the other calculator routes.
 */
package app.routes

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.price.impl.date.DateCalculatorActivity

class DateCalculatorRoute : ContextConsumer<Any> {

    override fun getDescription(): String = "feature_calculator"

    override fun getTitle(): String = "DATE_CALCULATOR_ROUTE"

    override fun accept(context: Context, holder: Holder<Any>?) {
        val intent = DateCalculatorActivity.createIntent(context)

        context.startActivity(intent)
    }
}
