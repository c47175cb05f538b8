package app.routing

import app.result.Navigator

/**
 * Registers the diamond details route ("diamond details": search results, lists, chat and pushes
 * open a diamond by its id; "diamond details from trade center": a trade item's diamond) and the tracked diamonds routes ("Tracked Diamonds" from the More menu,
 * TRACKED_DIAMONDS_WITH_RESULT from the search results) and the parcels routes (PARCELS_RESULT_ROUTE
 * from the Diamonds tab's parcel search, "parcels from trade screen") and the compare route
 * (COMPARE_ROUTE from the More menu and the search results) and the matched pair details
 * (DIAMOND_MATCHED_PAIR_DETAILS from the matched-pairs results) and the trade show (SHOW_LISTING). The app's start calls this
 * once with the global navigator.
 */
fun registerDiamondDetailsRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(DiamondDetailsRoute())
    navigator.registerActivityRoute(GartaNixDiamondDetailsRoute())
    navigator.registerActivityRoute(TrackedDiamondsRoute())
    navigator.registerActivityWithResultContractRoute(TrackedDiamondsWithResultRoute())
    navigator.registerActivityRoute(ParcelsResultRoute())
    navigator.registerActivityRoute(ParcelsFromTradeScreenRoute())
    navigator.registerActivityRoute(CompareRoute())
    navigator.registerActivityWithResultContractRoute(DiamondMatchedPairDetailsRoute())
    navigator.registerActivityRoute(ShowListingRoute())
}
