package app.routes

import app.result.Navigator

/**
 * Registers the price area's routes: the date calculator ("DATE_CALCULATOR_ROUTE") and the
 * calculator's ("CALCULATOR_ROUTE", "CALCULATOR_WITH_DIAMOND_PRICE_ROUTE", "MELEE_CALCULATOR_ROUTE",
 * "PRICE_LIST_CHANGES_ROUTE") and PriceActivity's ("PRICE_LIST_ROUTE", "TRADE_SCREEN_ROUTE",
 * "PRICE_LIST_DOWNLOADS_ROUTE"). The app's start calls this once with the global navigator.
 */
fun registerPriceRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(DateCalculatorRoute())
    navigator.registerActivityRoute(CalculatorRoute())
    navigator.registerActivityRoute(CalculatorDiamondPriceRoute())
    navigator.registerActivityRoute(MeleeCalculatorRoute())
    navigator.registerActivityRoute(PriceListChangesRoute())
    navigator.registerActivityRoute(PriceListRoute())
    navigator.registerActivityRoute(TradeScreenRoute())
    navigator.registerActivityRoute(PriceListDownloadsRoute())
    navigator.registerActivityRoute(app.routing.CompareRecutRoute())
}
