/*
 * Serializable wrapper holding a reassignable list of system notifications.
 */
package app.messaging

import java.io.Serializable

data class NotificationsResponse2(var systemNotifications: List<Notification>) : Serializable
