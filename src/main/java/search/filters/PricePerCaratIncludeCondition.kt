/*
 * Includes the price-per-carat filter when at least one of its two bounds is set.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object PricePerCaratIncludeCondition : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean =
        selection.price.pricePerCaratFrom != null || selection.price.pricePerCaratTo != null
}
