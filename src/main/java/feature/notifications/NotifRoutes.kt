package feature.notifications

import app.result.Navigator

/**
 * Registers the notifications, settings and support routes: "TO_NOTIFICATIONS_ROUTE" (the
 * notification centre). The app's start
 * calls this once with the global navigator.
 */
fun registerNotifRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(NotificationsRoute())
}
