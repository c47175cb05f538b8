/*
 * Currency entry with its symbol, display name and sort order.
 */
package app.jewelry4

class NamedCurrency(
    val currencyName: String,
    val currencySymbol: String,
    val name: String,
    val order: Int
)
