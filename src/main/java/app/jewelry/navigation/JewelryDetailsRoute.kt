/*
 * Opens JewelryActivity's my-listing details screen for a LotRef, passing on its lot id and
 * isFromMyListing flag.
 */
package app.jewelry.navigation

import android.content.Context
import app.model.holder.LotRef
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.jewelry.impl.JewelryActivity

class JewelryDetailsRoute : ContextConsumer<LotRef> {
    override fun accept(context: Context, navigationSpec: Holder<LotRef>?) {
        // A null holder or null value is skipped silently, and no activity is started.
        navigationSpec?.value?.let {
            context.startActivity(
                JewelryActivity.createMyListingDetailsIntent(
                    context,
                    it.lotId,
                    it.isFromMyListing
                )
            )
        }
    }

    override fun getTitle(): String {
        return "JEWELRY_DETAILS_ROUTE"
    }
}
