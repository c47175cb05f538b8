/*
 * Opens the search results screen for the DiamondSearch carried in the holder.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.DiamondsSearchResultsActivity

class DiamondSearchResultsRoute : ContextConsumer<DiamondSearch> {
    override fun accept(context: Context, holder: Holder<DiamondSearch>?) {
        // The holder must be non-null. On null, !! throws NullPointerException and no activity
        // starts.
        context.startActivity(DiamondsSearchResultsActivity.createSearchIntent(context, holder!!.value))
    }

    override fun getDescription(): String = "feature_diamondsearch"
    override fun getTitle(): String = "diamond search results"
}
