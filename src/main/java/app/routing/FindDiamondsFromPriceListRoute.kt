/*
 * Opens the find-diamonds screen prefilled with a DiamondSearch. The body matches the other filter
 * routes; only the title and description set this entry apart from them.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.search.regular.search.FindDiamondsActivity

class FindDiamondsFromPriceListRoute : ContextConsumer<DiamondSearch> {
    override fun accept(context: Context, holder: Holder<DiamondSearch>?) {
        // The holder must be non-null. A null holder throws NullPointerException at !! before the
        // intent is built.
        context.startActivity(FindDiamondsActivity.createFilterIntent(context, holder!!.value))
    }

    override fun getDescription(): String = "elem_pricelistsearch"
    override fun getTitle(): String = "FIND_DIAMONDS_WITH_FILTER_REQUEST_FROM_PRICE_LIST"
}
