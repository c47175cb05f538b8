/*
 * Starts the price screen through its trade-screen intent and ignores the holder. Unlike the
 * price-list routes, it has its own trade-screen description.
 */
package app.routes

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.price.impl.PriceActivity

class TradeScreenRoute : ContextConsumer<Any> {

    override fun getDescription(): String = "feature_tradescreen"

    override fun getTitle(): String = "TRADE_SCREEN_ROUTE"

    override fun accept(context: Context, holder: Holder<Any>?) {
        val intent = PriceActivity.intentForTradeScreen(context)

        context.startActivity(intent)
    }

}
