package feature.notifications

import app.navigation3.LicenseNavigator
import app.navigation3.OpenSettingsAction
import app.result.Navigator

/**
 * Registers the notifications, settings and support routes: "TO_NOTIFICATIONS_ROUTE" (the
 * notification centre), "settings" and "TO_LICENSE_ROUTE" (a legal document). The app's start
 * calls this once with the global navigator.
 */
fun registerNotifRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(NotificationsRoute())
    navigator.registerActivityRoute(OpenSettingsAction())
    navigator.registerActivityRoute(LicenseNavigator())
}
