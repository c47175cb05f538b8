/*
 * Six price views: per carat, rap percent and total, each for price and cash.
 */
package app.diamonds.format

enum class PriceDisplayMode {
    PRICE_PER_CARAT,
    PRICE_RAP_PERCENT,
    PRICE_TOTAL,
    CASH_PER_CARAT,
    CASH_RAP_PERCENT,
    CASH_TOTAL
}
