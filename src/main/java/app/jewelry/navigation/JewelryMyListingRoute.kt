/*
 * Opens JewelryActivity's my-listings screen without reading the holder, so any value or null
 * works.
 */
package app.jewelry.navigation

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.jewelry.impl.JewelryActivity

class JewelryMyListingRoute : ContextConsumer<Any> {

    /**
     * Fixed description string, separate from the title returned by getTitle.
     */
    override fun getDescription() = "feature_myjewelry"

    override fun accept(context: Context, navigationSpec: Holder<Any>?) {
        context.startActivity(JewelryActivity.createMyListingsIntent(context))
    }

    override fun getTitle(): String {
        return "JEWELRY_MY_LISTING_ROUTE"
    }
}
