/*
 * True when either ratio bound is non-null, so a one-sided range still counts.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object RatioRangePredicate : (DiamondSelection) -> Boolean {
    override fun invoke(it: DiamondSelection) = it.ratio.ratioFrom != null ||
            it.ratio.ratioTo != null
}
