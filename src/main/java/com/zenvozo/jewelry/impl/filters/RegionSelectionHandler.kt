/*
 * Applies a region choice to the search filters. Checking a region stores it as the only search
 * region, puts its currency symbol on both price fields and reloads the price range list for that
 * currency. Unchecking clears the region.
 */
package com.zenvozo.jewelry.impl.filters

import app.jewelry.binding.FiltersBinding
import app.jewelry4.JewelryOptions
import app.jewelry4.JewelrySearch

internal class RegionSelectionHandler(
    private val options: JewelryOptions,
    private val fragment: JewelryFiltersFragment,
    private val binding: FiltersBinding
) {

    fun onRegionToggled(
        position: Int,
        item: String,
        checked: Boolean
    ) {
        if (checked) {
            // !! throws if the regions list is null or holds no region with this name.
            val region = options.jewelrySearchRegions
                ?.firstOrNull { it.name == item }!!

            // Replaces any earlier region, so the search holds at most one region.
            fragment.viewModel.jewelrySearch.jewelrySearchRegions = listOf(
                JewelrySearch.SearchRegion(
                    id = region.id,
                    name = region.name,
                    currencyId = region.currencyId,
                    searchRegionUniversalId = region.searchRegionId
                )
            )

            val currencySymbol = region.currencySymbol ?: ""

            fragment.decorateSearchField(
                binding.etPriceFrom,
                currencySymbol
            )
            fragment.decorateSearchField(
                binding.etPriceTo,
                currencySymbol
            )

            var jewelryPrices = options.jewelryPrices

            // With price filtering enabled, only ranges in the region's currency are kept and a
            // custom entry with from and to set to -1 goes last; for example, three matching
            // ranges give four rows. With it disabled, the unfiltered options list is shown.
            if (!fragment.viewModel.isPriceFilterDisabled()) {
                jewelryPrices = ArrayList(
                    jewelryPrices
                        ?.filter { it.currencyId == region.currencyId } ?: emptyList()
                ).apply {
                    val customPriceItem = JewelryOptions.PriceRange()
                    customPriceItem.currencyId = region.currencyId
                    customPriceItem.currencySymbol = region.currencySymbol ?: ""
                    customPriceItem.from = -1
                    customPriceItem.to = -1
                    add(customPriceItem)
                }
            }

            fragment.priceRangesAdapter.setItems(jewelryPrices)
        } else {
            // Unchecking only nulls the region list and leaves the price fields and ranges as they
            // were.
            fragment.viewModel.jewelrySearch.jewelrySearchRegions =
                null
        }
    }
}
