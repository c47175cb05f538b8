/*
 * Holds one item's seller and item IDs, title, icon type and type; being a plain class, equality
 * is by identity.
 */
package app.filters

class OfferItem (
    val sellerId: Long,
    val itemId: Long,
    val itemTitle: String,
    val itemIconType: String,
    val itemType: String
    )
