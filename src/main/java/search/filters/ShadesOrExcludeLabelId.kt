/*
 * Picks the shade filter label from the include flag alone, so the same shade list reads either as
 * included shades or as excluded shades.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

object ShadesOrExcludeLabelId : (DiamondSelection) -> Int {
    override fun invoke(selection: DiamondSelection): Int {
        // Only isInclude decides the label; the shade list itself is not inspected here.
        return if (selection.includedShade.isInclude) {
            R.string.shades
        } else {
            R.string.diamond_search_exclude_shades
        }
    }
}
