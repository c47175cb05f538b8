/*
 * Builds the depth range text by passing the depth section's percent bounds to formatPriceRange.
 */
package search.filters

import com.zenvozo.core.utils.formatPriceRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection

object DepthRangeText2 : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String {
        val from = selection.depth.depthPercentFrom
        val to = selection.depth.depthPercentTo

        // The bounds go in from-then-to order, the same order the crown height range text uses.
        return formatPriceRange(from, to)
    }
}
