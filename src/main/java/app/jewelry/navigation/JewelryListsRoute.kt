/*
 * Opens JewelryActivity's my-listing details screen using the SequenceHolder's sequenceNumber,
 * widened to Long, as the id argument, with the third argument always false.
 */
package app.jewelry.navigation

import android.content.Context
import app.model.holder.SequenceHolder
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.jewelry.impl.JewelryActivity

class JewelryListsRoute : ContextConsumer<SequenceHolder> {
    override fun accept(context: Context, navigationSpec: Holder<SequenceHolder>?) {
        context.startActivity(
            JewelryActivity.createMyListingDetailsIntent(
                context,
                navigationSpec!!.value.sequenceNumber.toLong(), false
            )
        )
    }

    override fun getTitle(): String {
        return "jewelry details from lists"
    }
}
