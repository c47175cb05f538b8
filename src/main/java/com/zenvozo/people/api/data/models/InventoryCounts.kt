/*
 * Serializable holder of inventory totals, split into white, fancy and parcel categories plus an
 * overall total.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable

/**
 * Each count starts null, and its setter is private, and nothing in the class calls them, so
 * callers can only read the values. totalInventory is stored on its own rather than summed from
 * the other counts.
 */
class InventoryCounts: Serializable {
    var fancyGuarenteedListedCount: Int? = null
        private set
    var fancyListedDiamondsCount: Int? = null
        private set
    var fancyMatchedPairsCount: Int? = null
        private set
    var parcelFancyListingCount: Int? = null
        private set
    var parcelListingCount: Int? = null
        private set
    var parcelWhiteListingCount: Int? = null
        private set
    var totalInventory: Int? = null
        private set
    var whiteGuarenteedListedCount: Int? = null
        private set
    var whiteListedDiamondsCount: Int? = null
        private set
    var whiteMatchedPairsCount: Int? = null
        private set
}
