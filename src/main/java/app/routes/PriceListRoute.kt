/*
 * Starts the price screen with its default intent and ignores the holder. It shares the price-list
 * description with the other price-list routes.
 */
package app.routes

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.price.impl.PriceActivity

class PriceListRoute : ContextConsumer<Any> {

    override fun getDescription(): String = "feature_pricelist"

    override fun getTitle(): String = "PRICE_LIST_ROUTE"

    override fun accept(context: Context, holder: Holder<Any>?) {
        val intent = PriceActivity.intentFor(context)

        context.startActivity(intent)
    }

}
