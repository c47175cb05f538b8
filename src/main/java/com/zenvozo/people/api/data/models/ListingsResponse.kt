/*
 * Serializable response wrapping nullable InventoryCounts under listingsDetails.
 */
package com.zenvozo.people.api.data.models

import java.io.Serializable

class ListingsResponse : Serializable {

    val listingsDetails: InventoryCounts? = null
}
