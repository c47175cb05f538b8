/*
 * Chooses the size text by isSpecificSize: a from–to range via FormatStrings.formatRange, or else
 * the size grids joined with ", ", empty when the grids are null.
 */
package search.filters

import com.zenvozo.core.utils.FormatStrings
import com.zenvozo.diamonds.api.network.request.DiamondSelection

object SizeText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String =
        if (selection.size.isSpecificSize) {
            FormatStrings.formatRange(selection.size.sizeFrom, selection.size.sizeTo)
        } else {
            selection.size.sizeGrids?.joinToString().orEmpty()
        }
}
