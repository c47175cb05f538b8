/*
 * True when either rap list percent bound is non-null, so a range set on only one side counts.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object RapListPercentFilter: (DiamondSelection) -> (Boolean) {
    override fun invoke(request: DiamondSelection) =
        request.price.priceRapListPercentFrom != null || request.price.priceRapListPercentTo != null
}
