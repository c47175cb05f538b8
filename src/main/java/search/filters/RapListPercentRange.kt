/*
 * Returns the rap list percent from and to values as a Pair typed Any, so callers must cast it.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object RapListPercentRange : (DiamondSelection) -> (Any) {
    override fun invoke(request: DiamondSelection): Any {
        return request.price.priceRapListPercentFrom to request.price.priceRapListPercentTo
    }
}
