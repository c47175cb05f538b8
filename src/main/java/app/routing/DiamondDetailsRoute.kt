/*
 * Opens the details screen for a single diamond, looked up by the diamondId inside the holder's
 * DiamondIdSpec.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import app.gartanix.specs.DiamondIdSpec
import com.zenvozo.diamonds.impl.legacy.DiamondDetailsActivity

class DiamondDetailsRoute : ContextConsumer<DiamondIdSpec> {
    /**
     * The holder must be non-null. A null holder throws NullPointerException at !! before any
     * activity starts.
     */
    override fun accept(context: Context, holder: Holder<DiamondIdSpec>?) =
        context.startActivity(DiamondDetailsActivity.newIntentForId(context, holder!!.value.diamondId))

    override fun getTitle(): String = "diamond details"
}
