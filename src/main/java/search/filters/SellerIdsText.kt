/*
 * Joins the seller ids with ", ", or returns an empty string for a null list.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object SellerIdsText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String =
        selection.seller.sellerIDs?.joinToString(
            transform = SellerIdFormatter::formatInt
        ).orEmpty()

    /**
     * Supplies the per-id transform, which is the plain decimal toString of each Int.
     */
    private object SellerIdFormatter {
        fun formatInt(id: Int): CharSequence = id.toString()
    }
}
