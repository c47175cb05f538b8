/*
 * Opens search results that include promoted diamonds. Both the search and its promoted-diamond
 * data come from a single DiamondSearchSpec.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import app.gartanix.specs.DiamondSearchSpec
import com.zenvozo.diamonds.impl.DiamondsSearchResultsActivity

class DiamondsResultRoute : ContextConsumer<DiamondSearchSpec> {
    override fun accept(context: Context, holder: Holder<DiamondSearchSpec>?) {
        // Unlike the routes that use !!, a missing holder makes this return quietly without
        // starting anything or throwing.
        holder ?: return
        context.startActivity(
            DiamondsSearchResultsActivity.createPromotedResultsIntent(
                context, holder.value.diamondSearch, holder.value.diamondsWithPromotedDiamonds
            )
        )
    }

    override fun getTitle(): String = "DIAMONDS_RESULT_ROUTE"
    override fun getDescription(): String = "feature_diamondsearch"
}
