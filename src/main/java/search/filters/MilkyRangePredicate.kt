/*
 * True when either milky bound on inclusions is set, so a one-sided range still counts.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object MilkyRangePredicate : (DiamondSelection) -> Boolean {
    override fun invoke(it: DiamondSelection) = it.inclusions.milkyFrom != null ||
            it.inclusions.milkyTo != null
}
