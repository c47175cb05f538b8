/*
 * Lot sort options, each paired with its lowercase string value.
 */
package app.jewelry4

enum class LotSortOrder(val value: String) {
    RECOMMENDED("recommended"),
    NEWEST("newest"),
    PRICE("price");
}
