/*
 * Formats the pavilion angle bounds through formatPriceRange, the same helper used for depth,
 * passing from and then to.
 */
package search.filters

import com.zenvozo.core.utils.formatPriceRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection

object PavilionAngleRangeText : (DiamondSelection) -> (String) {
    override fun invoke(request: DiamondSelection): String {
        return formatPriceRange(
            request.pavilion.pavilionAngleFrom,
            request.pavilion.pavilionAngleTo
        )
    }
}
