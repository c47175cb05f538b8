/*
 * Turns the back end's locked features into Permission answers: each property looks up its key in
 * raw on every read, so nothing is cached and the result follows the set as it is now.
 */
package com.zenvozo.core.permissions

import java.io.Serializable

/**
 * The account's locked features. A feature is enabled unless a locked feature with its key is in
 * [raw]; then its message tells the user why.
 */
class ZenvoZoPermissions(val raw: Set<LockedFeature> = emptySet()) : Serializable {

    class Permission(val name: String, val isEnabled: Boolean, val message: String) : Serializable

    fun permission(name: String): Permission {
        // Keys match by plain equality, case included; when two entries share a key, the first in
        // the set's order gives the message.
        val locked = raw.firstOrNull { it.name == name }
        // Example: raw holding LockedFeature(3, "feature_chat", "Upgrade") gives
        // Permission("feature_chat", false, "Upgrade"); an absent key gives Permission(key, true,
        // "").
        return Permission(name, locked == null, locked?.message ?: "")
    }

    /**
     * Each property builds a new Permission per access.
     */
    val featureDiamondSearch: Permission get() = permission("feature_diamondsearch")
    val featureJewelrySearch: Permission get() = permission("feature_jewelrysearch")
    val elemContactSeller: Permission get() = permission("elem_contactseller")
    val featureGartaNix: Permission get() = permission("feature_gartanix")
    val featureCalculator: Permission get() = permission("feature_calculator")
    val featureParcels: Permission get() = permission("feature_parcels")
    val featureLists: Permission get() = permission("feature_lists")
    val elemPriceListGraph: Permission get() = permission("elem_pricelist_graph")
    val elemCalcSearch: Permission get() = permission("elem_pricelistsearch")
    val elemTSTotalCountAddInfo: Permission get() = permission("elem_ts_totalcount_addinfo")
    val featureChat: Permission get() = permission("feature_chat")
    val featureNotifications: Permission get() = permission("feature_notifications")
    val featureBuyNow: Permission get() = permission("feature_buynow")
    val featureTrackedDiamonds: Permission get() = permission("feature_tracked_diamonds")
}
