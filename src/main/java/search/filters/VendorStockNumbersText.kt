/*
 * Renders the seller's vendor stock numbers with the value's own toString, unlike the joinToString
 * calls used by the other text builders.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object VendorStockNumbersText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String = selection.seller.vendorStockNumbers.toString()
}
