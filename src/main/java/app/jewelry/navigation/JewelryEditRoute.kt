/*
 * Opens JewelryActivity's edit screen for a MutableLotRef, passing on its lot id and fromMyListing
 * flag.
 */
package app.jewelry.navigation

import android.content.Context
import app.model.holder.MutableLotRef
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.jewelry.impl.JewelryActivity

class JewelryEditRoute : ContextConsumer<MutableLotRef> {
    override fun accept(context: Context, navigationSpec: Holder<MutableLotRef>?) {
        // When the holder or its value is null, nothing is started and no error is raised.
        navigationSpec?.value?.let {
            context.startActivity(
                JewelryActivity.createEditIntent(
                    context,
                    it.lotId,
                    it.fromMyListing
                )
            )
        }
    }

    override fun getTitle(): String {
        return "JEWELRY_EDIT_ROUTE"
    }
}
