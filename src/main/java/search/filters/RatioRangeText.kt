/*
 * Renders the ratio bounds with formatPriceRange rather than formatStringRange, so ratios go
 * through the price formatter.
 */
package search.filters

import com.zenvozo.core.utils.formatPriceRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object RatioRangeText : (DiamondSelection) -> String {
    override fun invoke(it: DiamondSelection) = formatPriceRange(
        it.ratio.ratioFrom,
        it.ratio.ratioTo
    )
}
