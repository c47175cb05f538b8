/*
 * Opens the my-listing details screen of JewelryActivity for a bare Long lot id, always passing
 * false as the third argument.
 */
package app.jewelry.navigation

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.jewelry.impl.JewelryActivity

class JewelryDetailsDeepLinkRoute : ContextConsumer<Long> {
    override fun accept(context: Context, navigationSpec: Holder<Long>?) {
        // A null holder throws NullPointerException here.
        context.startActivity(JewelryActivity.createMyListingDetailsIntent(context, navigationSpec!!.value, false))
    }

    override fun getTitle(): String {
        return "jewelry details from deep link"
    }
}
