package login

import app.result.Navigator

/**
 * Registers the login routes: "login", "clear_login" (device limit, revoked session) and
 * "subscription_expired_login", and the dashboard's: "dashboard", "clear_dashboard" and
 * "clear_dashboard_buy_now_search". The app's start calls this once with the global navigator.
 */
fun registerLoginRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(LoginDeeplink())
    navigator.registerActivityRoute(ClearLoginRedirect())
    navigator.registerActivityRoute(SubscriptionExpiredLoginRedirect())
    navigator.registerActivityRoute(DashboardDeeplink())
    navigator.registerActivityRoute(ClearDashboardDeeplink())
    navigator.registerActivityRoute(ClearBuyNowSearchDeeplink())
}
