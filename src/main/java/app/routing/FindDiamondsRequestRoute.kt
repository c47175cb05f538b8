/*
 * Opens the find-diamonds screen prefilled with the DiamondSearch in the holder, using the same
 * filter intent as the other find-diamonds filter routes.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.search.regular.search.FindDiamondsActivity

class FindDiamondsRequestRoute : ContextConsumer<DiamondSearch> {
    override fun accept(context: Context, holder: Holder<DiamondSearch>?) {
        // The holder must be non-null. On null, !! throws NullPointerException and no activity
        // starts.
        context.startActivity(FindDiamondsActivity.createFilterIntent(context, holder!!.value))
    }

    override fun getDescription(): String = "feature_diamondsearch"
    override fun getTitle(): String = "find diamonds request"
}
