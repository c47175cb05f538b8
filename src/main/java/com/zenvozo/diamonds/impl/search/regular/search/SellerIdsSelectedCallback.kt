package com.zenvozo.diamonds.impl.search.regular.search

import ui.updateVisibility

/**
 * Callback for when seller IDs are selected in the seller select view.
 * Updates the diamond search filter and shows count.
 */
class SellerIdsSelectedCallback(
    private val fragment: FindDiamondsFragment,
    private val holder: FindDiamondsFragment.PreferencesHolder,
) : (Collection<Int>) -> Unit {
    override fun invoke(sellerIds: Collection<Int>) {
        // Copied into a list so the filter keeps the selection as it was at this moment.
        fragment.getDiamondSearch().filter.seller.sellerIDs = sellerIds.toList()
        fragment.updateSelectedCount(
            countText = holder.binding.tvSellerSelectedCount,
            size = sellerIds.size
        )
        // The count is shown only when at least one seller is selected.
        holder.binding.tvSellerSelectedCount.updateVisibility(sellerIds.isNotEmpty())
        holder.refresh()
    }
}
