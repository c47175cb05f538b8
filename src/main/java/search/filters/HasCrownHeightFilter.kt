/*
 * Reports a crown height filter as active when either the lower or the upper bound is non-null.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object HasCrownHeightFilter : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean =
        selection.crown.crownHeightFrom != null || selection.crown.crownHeightTo != null
}
