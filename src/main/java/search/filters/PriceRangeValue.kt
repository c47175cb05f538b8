/*
 * Returns the total price bounds as a from-to Pair typed only as Any, so callers must cast it.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object PriceRangeValue : (DiamondSelection) -> Any {
    override fun invoke(it: DiamondSelection) =
        it.price.totalPriceFrom to it.price.totalPriceTo
}
