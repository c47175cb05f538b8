/*
 * True when at least one culet size bound is non-null, so a one-sided range counts.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object CuletSizeRangePredicate : (DiamondSelection) -> Boolean {
    override fun invoke(it: DiamondSelection) = it.culet.culetSizeFrom != null ||
            it.culet.culetSizeTo != null
}
