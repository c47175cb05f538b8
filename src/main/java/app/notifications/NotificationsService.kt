/*
 * Declares the notification operations the app calls. These cover paging through notifications,
 * marking them read or unread, deleting them, counting unread ones, reading and saving settings,
 * and sending trade chat pushes. Settings, unread count and push calls return RxJava Single
 * values, while the rest are suspend functions meant for coroutines.
 */
package app.notifications

import api.response.ApiErrors
import api.response.ErrorResponse
import api.response.SingleResponse
import app.messaging.ChannelParams
import app.messaging.ContactDistributionSettings
import app.messaging.NotificationFilter
import app.messaging.NotificationsResponse
import app.messaging.NotificationsResponse2
import app.messaging.SysNotificationSettingsList
import io.reactivex.Single

interface NotificationsService {
    fun getSettings(): Single<SingleResponse<SysNotificationSettingsList>>
    suspend fun deleteNotifications(notificationsIds: List<Long>): ApiErrors
    fun updateSettings(notificationsSettings: List<ContactDistributionSettings>): Single<SingleResponse<SysNotificationSettingsList>>
    suspend fun markAllRead(types: List<String>): ApiErrors
    /**
     * Takes a NotificationFilter rather than raw query values.
     */
    fun getUnreadCount(notificationsRequest: NotificationFilter): Single<SingleResponse<NotificationsResponse>>
    fun sendTradeChatPushes(zenvoZoChatPushes: List<ChannelParams>): Single<ErrorResponse>
    /**
     * Returns one page, selected by the paging, status and type values in the filter.
     */
    suspend fun getNotifications(request: NotificationFilter): SingleResponse<NotificationsResponse2>
    suspend fun markAsRead(notificationsIds: List<Long>): ApiErrors
    suspend fun deleteAllNotifications(types: List<String>): ApiErrors
    suspend fun markAsUnread(notificationsIds: List<Long>): ApiErrors
    suspend fun markAllUnread(types: List<String>): ApiErrors
}
