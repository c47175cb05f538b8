package app.routing

import app.result.Navigator

/**
 * Registers the diamond details route ("diamond details": search results, lists, chat and pushes
 * open a diamond by its id). The app's start calls this once with the global navigator.
 */
fun registerDiamondDetailsRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(DiamondDetailsRoute())
}
