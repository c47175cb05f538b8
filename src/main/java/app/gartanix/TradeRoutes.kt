package app.gartanix

import app.buynow.routes.AddToCartRoute
import app.buynow.routes.CartRoute
import app.buynow.routes.CheckoutRoute
import app.buyrequest2.BuyRequestRoute
import app.buyrequest2.BuyRequestsRoute
import app.result.Navigator
import com.zenvozo.gartanix.impl.contact.registerContactSellerRoutes
import com.zenvozo.gartanix.impl.item.TradeItemsDetailsRoute
import com.zenvozo.gartanix.impl.offer.OfferRoute

/**
 * Registers the Trade Center's routes: "Buy Request Activity Buyer" (one buy request) and
 * "BUY_REQUESTS" (the buy request list); and Buy Now's: "BUY_NOW_ADD_TO_CART_ROUTE" (from diamond
 * details), "BUY_NOW_CART_ROUTE" (the More menu, diamond details) and "BUY_NOW_CHECKOUT_ROUTE"
 * (from the cart); "OFFER_WITH_INITIAL_TAB_ROUTE" (one offer, from the notifications); "trade item details activity" (a multi-item negotiation's items). The app's start calls this once with the global navigator.
 */
fun registerTradeRoutes(navigator: Navigator) {
    registerContactSellerRoutes(navigator)
    navigator.registerActivityRoute(BuyRequestRoute())
    navigator.registerActivityRoute(BuyRequestsRoute())
    navigator.registerActivityWithResultContractRoute(AddToCartRoute())
    navigator.registerActivityRoute(CartRoute())
    navigator.registerActivityWithResultContractRoute(CheckoutRoute())
    navigator.registerActivityRoute(OfferRoute())
    navigator.registerActivityRoute(TradeItemsDetailsRoute())
}
