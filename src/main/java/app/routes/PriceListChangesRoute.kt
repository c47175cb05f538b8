/*
 * Opens the calculator screen through its price-changes intent, under the price-list description.
 * The holder's value is never read, so a null holder works too.
 */
package app.routes

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.price.impl.calculator.presentation.CalculatorActivity

class PriceListChangesRoute : ContextConsumer<Any> {

    override fun getDescription(): String = "feature_pricelist"

    override fun getTitle(): String = "PRICE_LIST_CHANGES_ROUTE"

    override fun accept(context: Context, holder: Holder<Any>?) {
        val intent = CalculatorActivity.intentForPriceChanges(context)

        context.startActivity(intent)
    }

}
