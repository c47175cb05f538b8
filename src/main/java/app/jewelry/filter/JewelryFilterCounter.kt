/*
 * Counts how many filter groups a JewelrySearch has in use, one per group. The result is suitable
 * for a badge or label. It reads the search only and never changes it.
 */
package app.jewelry.filter

import app.jewelry4.JewelrySearch

object JewelryFilterCounter {

    @JvmStatic
    fun countActiveFilters(jewelrySearch: JewelrySearch): Int {
        // Each group adds at most one, so the total counts groups rather than selected values. For
        // example, three brands plus one condition gives 2. A search with every list null or empty
        // and no seller gives 0.
        var count = 0

        if (!jewelrySearch.jewelryBrands.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryConditions.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelrySearchRegions.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryShipsFrom.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryDeliveryLocations.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryDeliveryLocationTerms.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryCategories.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryTypes.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryMetalType.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryMetalKarat.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryQualityDescriptions.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryGemType.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryGemShape.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryGemTreatment.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryGemLab.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryDocumentTypes.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryAvailabilityComment.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryAvailabilityStatus.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryImageQuality.isNullOrEmpty()) {
            count++
        }
        if (!jewelrySearch.jewelryPrices.isNullOrEmpty()) {
            // Only the first price entry is checked, and it counts only if it has at least one
            // bound. For example, a single entry with from = null and to = 500 adds 1. A list
            // whose first entry has both bounds null adds 0, even if later entries have bounds.
            if (jewelrySearch.jewelryPrices!!.first().from != null || jewelrySearch.jewelryPrices!!.first().to != null) {
                count++
            }
        }
        // The gem size range counts once whether one end or both ends are set.
        if (jewelrySearch.jewelryGemSizeFrom != null || jewelrySearch.jewelryGemSizeTo != null) {
            count++
        }
        if (!jewelrySearch.showOnly.isNullOrEmpty()) {
            count++
        }
        // A seller restriction counts as one filter whenever any sellerId is present.
        if (jewelrySearch.sellerId != null) {
            count++
        }

        return count
    }
}
