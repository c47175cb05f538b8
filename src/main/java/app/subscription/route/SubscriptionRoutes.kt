package app.subscription.route

import app.result.Navigator

/**
 * Registers the subscription route "SUBSCRIPTION_ROUTES" (RenewSubscriptionActivity: the warning
 * before expiry, or the expired gate). The app's start calls this once with the global navigator.
 */
fun registerSubscriptionRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(RenewSubscriptionRouteHandler())
}
