/*
 * Builds the crown height range text by passing the crown section's crownHeightFrom and
 * crownHeightTo bounds to formatPriceRange.
 */
package search.filters

import com.zenvozo.core.utils.formatPriceRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection

object CrownHeightRangeText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String = formatPriceRange(
        selection.crown.crownHeightFrom,
        selection.crown.crownHeightTo
    )
}
