package app.routes

import app.result.Navigator

/**
 * Registers the price area's routes: the date calculator ("DATE_CALCULATOR_ROUTE"). The app's
 * start calls this once with the global navigator.
 */
fun registerPriceRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(DateCalculatorRoute())
}
