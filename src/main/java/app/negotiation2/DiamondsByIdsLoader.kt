/*
 * Adapts the diamond search loader to the (List<Int>) -> Single<List<OfferItem>> shape that
 * ItemDetailsLoader accepts. Each loaded diamond becomes an OfferItem with its seller, id,
 * formatted title, shape and the DIAMOND category type.
 */
package app.negotiation2

import android.content.Context
import app.diamonds.format.DiamondFormatter
import app.diamonds.format.formatDiamondTitle
import app.filters.ItemCategory
import app.filters.OfferItem
import app.util2.numberOr
import io.reactivex.Single

class DiamondsByIdsLoader(
    private val loadDiamondsByIdsUseCase: app.diamonds.search2.DiamondsByIdsLoader,
    private val context: Context
) : (List<Int>) -> Single<List<OfferItem>> {

    override fun invoke(
        diamondsIds: List<Int>
    ): Single<List<OfferItem>> = loadDiamondsByIdsUseCase.loadDiamondsByIds(diamondsIds)
        .map { diamonds ->
            diamonds.map {
                // Null seller account ids or diamond ids go to numberOr with 0L as the fallback,
                // and a null shape becomes an empty icon type.
                OfferItem(
                    sellerId = it.seller.accountID?.toLong().numberOr(0L),
                    itemId = it.diamondID?.toLong().numberOr(0L),
                    itemTitle = DiamondFormatter.formatDiamondTitle(it, false, context),
                    itemIconType = it.shape ?: "",
                    itemType = ItemCategory.DIAMOND.type()
                )
            }
        }
}
