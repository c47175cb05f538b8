/*
 * Formats the colorFrom to colorTo range with formatStringRange, but only when isWhiteColor is
 * set; for any other selection it returns an empty string.
 */
package search.filters

import com.zenvozo.core.utils.formatStringRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection

object WhiteColorRangeText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String {
        return if (selection.color.isWhiteColor) formatStringRange(
            selection.color.colorFrom,
            selection.color.colorTo
        ) else ""
    }
}
