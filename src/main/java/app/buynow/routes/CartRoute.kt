package app.buynow.routes

import android.content.Context
import com.zenvozo.buynow.impl.cart.CartActivity
import app.result.Holder
import com.zenvozo.core.navigation.ToActivityRoute
import com.zenvozo.diamonds.api.data.models.Diamond

class CartRoute : ToActivityRoute<Diamond> {

    override fun routeName(): String = "BUY_NOW_CART_ROUTE"

    override fun description(): String = ""

    override fun accept(
        context: Context,
        spec: Holder<Diamond>?,
    ) {
        // A null holder or value opens the plain cart; otherwise the cart opens with that diamond.
        val diamond = spec?.value
        // Started with startActivity, so no result comes back to the caller.
        context.startActivity(
            if (diamond == null) CartActivity.createIntent(context) else CartActivity.createIntentWithDiamond(
                context,
                diamond
            )
        )
    }
}
