package feature.notifications

import app.navigation3.LicenseNavigator
import app.navigation3.OpenSettingsAction
import app.result.Navigator

/**
 * Registers the notifications, settings and support routes: "TO_NOTIFICATIONS_ROUTE" (the
 * notification centre), "settings", "TO_LICENSE_ROUTE" (a legal document), "SUPPORT_INFO" and
 * "WHATS_NEW" (also for a result). The app's start
 * calls this once with the global navigator.
 */
fun registerNotifRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(NotificationsRoute())
    navigator.registerActivityRoute(OpenSettingsAction())
    navigator.registerActivityRoute(LicenseNavigator())
    navigator.registerActivityRoute(SupportInfoRoute())
    WhatsNewRoute().let { navigator.registerActivityRoute(it); navigator.registerActivityWithResultContractRoute(it) }
}
