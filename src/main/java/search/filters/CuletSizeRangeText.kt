/*
 * Renders the culet size bounds through formatStringRange, passing from first and to second;
 * either bound may be null.
 */
package search.filters

import com.zenvozo.core.utils.formatStringRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object CuletSizeRangeText : (DiamondSelection) -> String {
    override fun invoke(it: DiamondSelection) = formatStringRange(
        it.culet.culetSizeFrom,
        it.culet.culetSizeTo
    )
}
