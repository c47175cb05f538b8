/*
 * True only for a non-null, non-empty vendor stock number list; null counts as none.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object HasVendorStockNumbers : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean = selection.seller.vendorStockNumbers?.isNotEmpty() == true
}
