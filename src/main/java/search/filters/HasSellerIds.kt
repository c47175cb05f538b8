/*
 * True only when the seller id list is non-null and non-empty.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object HasSellerIds : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean = !selection.seller.sellerIDs.isNullOrEmpty()
}
