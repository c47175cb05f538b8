package com.zenvozo.diamonds.impl.search.regular.search

import app.ui.setVisibleOrGone as updateVisibility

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
        fragment.getDiamondSearch().filter.seller.sellerIDs = sellerIds.toSet()
        fragment.updateSelectedCount(
            countText = holder.binding.sellerSelectedCountText,
            size = sellerIds.size
        )
        // The count is shown only when at least one seller is selected.
        holder.binding.sellerSelectedCountText.updateVisibility(sellerIds.isNotEmpty())
        holder.refresh()
    }
}
