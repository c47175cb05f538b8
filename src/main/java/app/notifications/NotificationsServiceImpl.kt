/*
 * Implements NotificationsService by forwarding each call one-to-one to NotificationsApi. Callers
 * reach it through getInstance, which builds one shared instance. The base repository creates the
 * Retrofit proxy from getServiceClass and exposes it as service. The api property reads that proxy
 * on each call. Only the two filter-based methods reshape arguments. The rest pass values and
 * results through untouched, so errors surface exactly as the interface raises them.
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
import app.api2.BaseApiRepository
import retrofit2.Retrofit
import app.config.BaseUrlProvider

/**
 * Passes each call straight to the Retrofit interface built by the base repository from
 * getServiceClass.
 */
class NotificationsServiceImpl(retrofit: Retrofit,
                               baseUrlProvider: BaseUrlProvider) : BaseApiRepository<NotificationsApi>(retrofit, baseUrlProvider), NotificationsService {

    companion object {
        /**
         * Holds the single shared instance for the life of the process.
         */
        private var notificationsServiceImpl: NotificationsServiceImpl? = null

        /**
         * The arguments matter only on the first call. Later calls return the instance already
         * built and ignore the Retrofit and BaseUrlProvider they pass.
         */
        fun getInstance(retrofit: Retrofit,
                        baseUrlProvider: BaseUrlProvider): NotificationsServiceImpl {
            if (notificationsServiceImpl == null) {
                notificationsServiceImpl = NotificationsServiceImpl(retrofit, baseUrlProvider)
            }
            return notificationsServiceImpl!!
        }
    }

    // The base repository keeps the Retrofit proxy as service.
    private val api: NotificationsApi get() = service

    override suspend fun markAsRead(notificationsIds: List<Long>): ApiErrors {
        return api.markAsRead(notificationsIds)
    }

    override suspend fun deleteAllNotifications(types: List<String>): ApiErrors {
        return api.deleteAllNotifications(types)
    }

    override suspend fun markAsUnread(notificationsIds: List<Long>): ApiErrors {
        return api.markAsUnread(notificationsIds)
    }

    override suspend fun markAllUnread(types: List<String>): ApiErrors {
        return api.markAllUnread(types)
    }

    override suspend fun getNotifications(request: NotificationFilter): SingleResponse<NotificationsResponse2> {
        // Paging values are turned into text with toString, because the endpoint declares them as
        // String query parameters.
        return api.fetchNotificationPage(request.pageNumber.toString(),
                request.numberPerPage.toString(),
                request.readStatuses,
                request.types)
    }

    /**
     * The base repository uses this class to build the `service` proxy, so it must stay the interface
     * these calls use.
     */
    override fun getServiceClass(): Class<NotificationsApi> {
        return NotificationsApi::class.java
    }

    override fun getSettings(): Single<SingleResponse<SysNotificationSettingsList>> {
        return api.fetchSettings()
    }

    override fun sendTradeChatPushes(zenvoZoChatPushes: List<ChannelParams>): Single<ErrorResponse> {
        return api.sendTradeChatPushes(zenvoZoChatPushes)
    }

    override fun getUnreadCount(notificationsRequest: NotificationFilter): Single<SingleResponse<NotificationsResponse>> {
        // Only the status and type filters are sent, and any paging values in the filter are
        // ignored for the count.
        return api.fetchUnreadCount(notificationsRequest.readStatuses, notificationsRequest.types)
    }

    override suspend fun deleteNotifications(notificationsIds: List<Long>): ApiErrors {
        return api.deleteNotifications(notificationsIds)
    }

    override fun updateSettings(notificationsSettings: List<ContactDistributionSettings>): Single<SingleResponse<SysNotificationSettingsList>> {
        return api.updateSettings(notificationsSettings)
    }

    override suspend fun markAllRead(types: List<String>): ApiErrors {
        return api.markAllRead(types)
    }
}
