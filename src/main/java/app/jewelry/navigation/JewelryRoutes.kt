package app.jewelry.navigation

import app.result.Navigator

/**
 * Registers the jewelry routes (search, search from the dashboard, details from a deep link, the
 * lists or the Trade Center, my listings, upload and edit), all opening JewelryActivity. The app's
 * start calls this once with the global navigator.
 */
fun registerJewelryRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(JewelrySearchRoute())
    navigator.registerActivityRoute(JewelrySearchDashboardRoute())
    navigator.registerActivityRoute(JewelryDetailsRoute())
    navigator.registerActivityRoute(JewelryDetailsDeepLinkRoute())
    navigator.registerActivityRoute(JewelryListsRoute())
    navigator.registerActivityRoute(JewelryTcRoute())
    navigator.registerActivityRoute(JewelryMyListingRoute())
    navigator.registerActivityRoute(JewelryUploadRoute())
    navigator.registerActivityRoute(JewelryEditRoute())
}
