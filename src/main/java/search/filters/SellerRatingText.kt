/*
 * Renders the seller rating followed by a plus sign, so a rating of 3 gives "3+".
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object SellerRatingText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String = "${selection.seller.rating}+"
}
