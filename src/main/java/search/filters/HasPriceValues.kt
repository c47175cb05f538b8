/*
 * True if any of the six price bounds is set, from or to, across per-carat, rap-list percent and
 * total price, and false only when all six are null.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasPriceValues : Function1<DiamondSelection, Boolean>{

    override fun invoke(it: DiamondSelection): Boolean =
        it.price.pricePerCaratFrom != null || it.price.pricePerCaratTo != null ||
                it.price.priceRapListPercentFrom != null ||
                it.price.priceRapListPercentTo != null || it.price.totalPriceFrom != null ||
                it.price.totalPriceTo != null

}
