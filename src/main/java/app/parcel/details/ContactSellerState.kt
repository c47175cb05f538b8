/*
 * Records whether the seller was contacted, plus an optional date and status.
 */
package app.parcel.details

data class ContactSellerState(
        val isSellerContacted: Boolean,
        val contactDate: String? = null,
        val status: String? = null,
)
