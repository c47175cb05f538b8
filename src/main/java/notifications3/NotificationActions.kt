package notifications3

import app.messaging.Notification

/**
 * What the notification centre's screen asks of its presenter.
 */
interface NotificationActions {
    fun refresh()
    fun onResume()
    fun onPause()
    fun onNotificationClick(notification: Notification)
    fun markAsRead(ids: List<Long>)
    fun markAsUnread(ids: List<Long>)
    fun markAllAsRead()
    fun markAllAsUnread()
    fun deleteNotifications(ids: List<Long>)
    fun deleteAllNotifications()
}
