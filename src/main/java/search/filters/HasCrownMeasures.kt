/*
 * True if any crown height or angle bound, from or to, is non-null; false only when all four are
 * null.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasCrownMeasures : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean =
        selection.crown.crownHeightFrom != null
                || selection.crown.crownHeightTo != null
                || selection.crown.crownAngleFrom != null
                || selection.crown.crownAngleTo != null
}
