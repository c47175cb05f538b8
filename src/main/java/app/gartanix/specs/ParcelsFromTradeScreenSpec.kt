/*
 * Carries a Parcel2 with an isFromMyListings flag, compared by value.
 */
package app.gartanix.specs

import com.zenvozo.diamonds.api.data.models.Parcel2

data class ParcelsFromTradeScreenSpec(
    val parcel: Parcel2,
    val isFromMyListings: Boolean
)
