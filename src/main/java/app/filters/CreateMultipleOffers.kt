/*
 * Pairs a message with an OfferItems group; as a data class, equality compares both fields.
 */
package app.filters

data class CreateMultipleOffers (
    val message: String,
    val offerItems: OfferItems
    )
