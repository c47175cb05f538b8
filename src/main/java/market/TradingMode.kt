package market

/**
 * Selects which market flow applies: Obdevo or buy and sell.
 */
enum class TradingMode {
    OBDEVO,
    BUY_AND_SELL
}
