/*
 * Identifies one jewelry item to fetch, optionally together with its contact status.
 */
package jewelry2

data class JewelryRequest(val jewelryId: Long, val includeContactStatus: Boolean)
