/*
 * Opens the JewelryActivity screen built by createGartaNixDetailsIntent from an ItemsPage, using
 * the first item, its id and the page's hasMore flag.
 */
package app.jewelry.navigation

import android.content.Context
import app.model.holder.ItemsPage
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.jewelry.impl.JewelryActivity

class JewelryTcRoute : ContextConsumer<ItemsPage> {
    override fun accept(context: Context, navigationSpec: Holder<ItemsPage>?) {
        // Requires a non-null holder and at least one item: an empty items list throws
        // IndexOutOfBoundsException at items[0].
        val jewelryDetailsSpec = navigationSpec!!.value
        context.startActivity(
            JewelryActivity.createGartaNixDetailsIntent(
                context,
                jewelryDetailsSpec.items[0].id,
                jewelryDetailsSpec.items[0],
                jewelryDetailsSpec.hasMore
            )
        )
    }

    override fun getTitle(): String {
        return "jewelry details from tc"
    }
}
