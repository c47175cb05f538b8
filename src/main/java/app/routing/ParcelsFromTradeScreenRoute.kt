/*
 * Opens parcel details for the parcel held in a ParcelsFromTradeScreenSpec, with showContactSeller
 * always passed as false.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import app.gartanix.specs.ParcelsFromTradeScreenSpec
import com.zenvozo.diamonds.impl.parcels.ParcelsActivity

class ParcelsFromTradeScreenRoute : ContextConsumer<ParcelsFromTradeScreenSpec> {
    override fun accept(context: Context, holder: Holder<ParcelsFromTradeScreenSpec>?) {
        // A null holder throws NullPointerException at !!. Otherwise run passes the built intent
        // as this to startActivity.
        ParcelsActivity
            .createDetailsIntent(context, holder!!.value.parcel, showContactSeller = false)
            .run { context.startActivity(this) }
    }

    override fun getTitle(): String = "parcels from trade screen"
    override fun getDescription(): String = "feature_parcels"
}
