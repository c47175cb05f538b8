package app.routes

import android.content.Context
import android.content.Intent
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.price.api.data.models.DiamondPrice
import com.zenvozo.price.impl.calculator.presentation.CalculatorActivity

class CalculatorDiamondPriceRoute : ContextConsumer<DiamondPrice> {

    override fun getDescription(): String = "feature_calculator"

    override fun getTitle(): String = "CALCULATOR_WITH_DIAMOND_PRICE_ROUTE"

    override fun accept(context: Context, holder: Holder<DiamondPrice>?) {
        // Without a price the calculator is opened with a plain intent.
        val intent = when (val data = holder?.value) {
            is DiamondPrice -> CalculatorActivity.intentForPrice(context, data)
            else -> Intent(context, CalculatorActivity::class.java)
        }

        // The holder may carry no price; the start call always receives an intent.
        context.startActivity(intent)
    }
}
