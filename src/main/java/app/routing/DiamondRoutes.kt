package app.routing

import app.result.Navigator

/**
 * Registers the diamond search routes: the search form (find diamonds, find diamonds request,
 * FIND_DIAMONDS_EMPTY, from calculator, price list and trade screen) and the results (diamond search results,
 * DIAMONDS_RESULT_ROUTE) and the saved searches (Diamond saved searches, DIAMOND_SAVED_SEARCHES_WITH_RESULT). The app's start calls this once with the global navigator.
 */
fun registerDiamondRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(FindDiamondsRoute())
    navigator.registerActivityRoute(FindDiamondsRequestRoute())
    navigator.registerActivityRoute(FindDiamondsEmptyRoute())
    navigator.registerActivityRoute(FindDiamondsFromCalculatorRoute())
    navigator.registerActivityRoute(FindDiamondsFromPriceListRoute())
    navigator.registerActivityRoute(FindDiamondsFromTradeScreenRoute())
    navigator.registerActivityRoute(DiamondSearchResultsRoute())
    navigator.registerActivityRoute(DiamondsResultRoute())
    navigator.registerActivityRoute(SavedSearchesRoute())
    navigator.registerActivityWithResultContractRoute(SavedSearchesWithResultRoute())
}
