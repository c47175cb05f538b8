/*
 * True only for a rating above zero; a null rating is read as zero.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasPositiveSellerRating : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean =
        (selection.seller.rating ?: 0) > 0
}
