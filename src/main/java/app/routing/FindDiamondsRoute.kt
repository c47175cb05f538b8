/*
 * Turns a DiamondSummary into a new DiamondSearch filter and opens the find-diamonds screen with
 * it. Color and clarity each become a range with equal ends, shape becomes a list of at most one
 * item, and the summary's price sets only the upper rap-list-percent bound.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import app.gartanix.specs.DiamondSummary
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.search.regular.search.FindDiamondsActivity

class FindDiamondsRoute : ContextConsumer<DiamondSummary> {
    override fun accept(context: Context, holder: Holder<DiamondSummary>?) {
        // The holder must be non-null. A null holder throws NullPointerException here, before any
        // search is built.
        val diamondSummary = holder!!.value

        val search = DiamondSearch().also { search ->
            // A known carat weight searches a narrow size range starting at that weight
            if (diamondSummary.carat != 0.0) {
                search.filter.size.sizeFrom = diamondSummary.carat
                // Example: a carat of 1.0 gives sizeFrom 1.0 and sizeTo 1.05. A carat of exactly
                // 0.0 leaves both size fields as DiamondSearch creates them.
                search.filter.size.sizeTo = diamondSummary.carat + 0.05
            }

            search.filter.color.colorFrom = diamondSummary.color
            search.filter.color.colorTo = diamondSummary.color
            // listOfNotNull turns a null shape into an empty list rather than a list holding null.
            search.filter.shape.shapes = listOfNotNull(diamondSummary.shape)
            search.filter.clarity.clarityFrom = diamondSummary.clarity
            search.filter.clarity.clarityTo = diamondSummary.clarity
            // Only the upper rap-list-percent bound is assigned here; the lower bound is left as
            // DiamondSearch creates it.
            search.filter.price.priceRapListPercentTo = diamondSummary.price
        }

        context.startActivity(FindDiamondsActivity.createFilterIntent(context, search))
    }

    override fun getDescription(): String = "feature_diamondsearch"
    override fun getTitle(): String = "find diamonds"
}
