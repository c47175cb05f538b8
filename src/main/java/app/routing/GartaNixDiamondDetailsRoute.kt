/*
 * Opens the details screen with a full diamond object rather than an id, passing along two flags
 * from the spec.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import app.gartanix.specs.DiamondDetailFromGartaNixSpec
import com.zenvozo.diamonds.impl.legacy.DiamondDetailsActivity

class GartaNixDiamondDetailsRoute : ContextConsumer<DiamondDetailFromGartaNixSpec> {
    override fun accept(context: Context, holder: Holder<DiamondDetailFromGartaNixSpec>?) {
        // Destructuring is positional, through component1 to component3, not by name. The local
        // names therefore follow the spec's component order, whatever its properties are called.
        val (diamond, isFromMyListing, isFromGartaNix) = holder!!.value
        context.startActivity(
            DiamondDetailsActivity.newIntentWithDiamond(
                context,
                diamond,
                isFromMyListings = isFromMyListing,
                isFromGartaNix = isFromGartaNix
            )
        )
    }

    override fun getTitle(): String = "diamond details from trade center"
}
