package app.routes

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.price.api.data.models.DiamondPrice
import com.zenvozo.price.impl.calculator.presentation.CalculatorActivity

class CalculatorDiamondPriceRoute : ContextConsumer<DiamondPrice> {

    override fun getDescription(): String = "feature_calculator"

    override fun getTitle(): String = "CALCULATOR_WITH_DIAMOND_PRICE_ROUTE"

    override fun accept(context: Context, holder: Holder<DiamondPrice>?) {
        // Without a price there is no intent, and the null is still passed to startActivity.
        val intent = when (val data = holder?.value) {
            is DiamondPrice -> CalculatorActivity.intentForPrice(context, data)
            else -> null
        }

        // Assumes the holder always carries a price; otherwise the start call receives null.
        context.startActivity(intent)
    }
}
