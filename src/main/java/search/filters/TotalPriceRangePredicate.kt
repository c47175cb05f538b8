/*
 * True when either total price bound is non-null; these are the same bounds that PriceRangeValue
 * pairs up.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object TotalPriceRangePredicate : (DiamondSelection) -> Boolean {
    override fun invoke(it: DiamondSelection) = it.price.totalPriceFrom != null ||
            it.price.totalPriceTo != null
}
