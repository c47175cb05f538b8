package search.filters

/**
 * Diamond search filter.
 *
 * @param filter            Search filter type
 * @param subcategories     Selected subcategories
 * @param isRemoved         true if search filter should be removed
 */
data class DiamondSearchFilter(val filter: SearchFilterType,
                               val subcategories: MutableList<SavedSearchFilterValue> = ArrayList(),
                               val isRemoved: Boolean = false,
                               val isFixedParameter: Boolean = true)
