/*
 * Loads offer items through an injected loader function and wraps them with a count of how many
 * distinct sellers they span.
 */
package app.negotiation2

import app.filters.OfferItem
import app.filters.OfferItems
import io.reactivex.Single

class ItemDetailsLoader(
    private val itemsLoader: (List<Int>) -> Single<List<OfferItem>>
) {

    fun loadItemDetails(
        itemsIds: List<Int>
    ): Single<OfferItems> = Single.defer {
        itemsLoader
            .invoke(itemsIds)
            .map(ItemSummaryMapper)
    }


    private object ItemSummaryMapper :
        (List<OfferItem>) -> OfferItems {
        /**
         * Sellers are counted by distinct sellerId: ids 5, 5, 9 give 2, and an empty list gives 0.
         */
        override fun invoke(
            items: List<OfferItem>
        ): OfferItems = OfferItems(
            items = items,
            numberOfSellers = items
                .map { it.sellerId }
                .toSet()
                .size
        )
    }
}
