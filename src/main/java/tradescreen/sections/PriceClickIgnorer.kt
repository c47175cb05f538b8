/*
 * Price callback that accepts a price summary and discards it, since acceptPrice just returns
 * Unit.
 */
package tradescreen.sections

import com.zenvozo.price.api.data.models.PriceGrid

internal object PriceClickIgnorer : (PriceGrid.PriceSummary) -> Unit {
    override fun invoke(price: PriceGrid.PriceSummary) = acceptPrice(price = price)

    private fun acceptPrice(price: PriceGrid.PriceSummary) = Unit
}
