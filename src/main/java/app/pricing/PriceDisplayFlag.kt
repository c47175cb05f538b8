/*
 * Price display options, each carrying a lowercase snake_case string key.
 */
package app.pricing

enum class PriceDisplayFlag (val value: String) {
    SHOW_ADDITIONAL_CURRENCY("show_additional_currency"),
    SHOW_CURRENT_CHANGES("show_current_changes"),
    ANALYZE_GRAPH_CHANGES("analyze_graph_changes")
}
