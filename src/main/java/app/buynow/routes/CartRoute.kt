/*
 * Opens the cart screen with a plain startActivity call, so no result comes back; whether a
 * diamond is held decides which intent factory is used.
 */
package app.buynow.routes

import android.content.Context
import com.zenvozo.buynow.impl.cart.CartActivity
import app.result.Holder
import app.result.ContextConsumer
import com.zenvozo.diamonds.api.data.models.Diamond

class CartRoute : ContextConsumer<Diamond> {

    override fun getTitle(): String = "BUY_NOW_CART_ROUTE"

    override fun getDescription(): String = ""

    override fun accept(
        context: Context,
        spec: Holder<Diamond>?,
    ) {
        val diamond = spec?.value
        // A null holder or a null value still opens the cart, using the intent without a diamond.
        context.startActivity(
            if (diamond == null) CartActivity.createIntent(context) else CartActivity.createIntentWithDiamond(
                context,
                diamond
            )
        )
    }
}
