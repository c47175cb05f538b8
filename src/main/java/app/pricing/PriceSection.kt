/*
 * Price screen sections whose string value is identical to the constant name.
 */
package app.pricing

enum class PriceSection (val value: String) {
    ADDITIONAL_CURRENCY_SECTION("ADDITIONAL_CURRENCY_SECTION"),
    CURRENT_CHANGES_SECTION("CURRENT_CHANGES_SECTION"),
    ANALYZE_GRAPH_CHANGES_SECTION("ANALYZE_GRAPH_CHANGES_SECTION")
}
