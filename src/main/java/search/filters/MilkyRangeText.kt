/*
 * Renders inclusions.milkyFrom and milkyTo through formatStringRange, the same helper the culet
 * size text uses.
 */
package search.filters

import com.zenvozo.core.utils.formatStringRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object MilkyRangeText : (DiamondSelection) -> String {
    override fun invoke(it: DiamondSelection) = formatStringRange(
        it.inclusions.milkyFrom,
        it.inclusions.milkyTo
    )
}
