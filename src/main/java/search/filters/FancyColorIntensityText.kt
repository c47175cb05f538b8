/*
 * Passes the fancy color intensity from and to bounds, in that order, to formatStringRange to get
 * one range string.
 */
package search.filters

import com.zenvozo.core.utils.formatStringRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object FancyColorIntensityText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String =
        formatStringRange(
            selection.color.fancyColorIntensityFrom,
            selection.color.fancyColorIntensityTo
        )
}
