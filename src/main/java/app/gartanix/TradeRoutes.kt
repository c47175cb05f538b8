package app.gartanix

import app.buynow.routes.AddToCartRoute
import app.buyrequest2.BuyRequestRoute
import app.buyrequest2.BuyRequestsRoute
import app.result.Navigator

/**
 * Registers the Trade Center's routes: "Buy Request Activity Buyer" (one buy request) and
 * "BUY_REQUESTS" (the buy request list); and Buy Now's "BUY_NOW_ADD_TO_CART_ROUTE" (from diamond
 * details). The app's start calls this once with the global navigator.
 */
fun registerTradeRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(BuyRequestRoute())
    navigator.registerActivityRoute(BuyRequestsRoute())
    navigator.registerActivityWithResultContractRoute(AddToCartRoute())
}
