/*
 * Groups offer items with a seller count that is stored as given, not derived from the list.
 */
package app.filters

data class OfferItems (val items: List<OfferItem>, val numberOfSellers: Int)
