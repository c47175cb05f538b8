/*
 * Declares the notification endpoints as a Retrofit interface. The suspend methods return the
 * parsed body directly and throw when the call fails. The Single methods need an RxJava call
 * adapter on the Retrofit instance and issue the request when subscribed. Lists passed to @Query
 * are sent as one repeated parameter per element. For example, types ["A","B"] becomes
 * Types=A&Types=B, and an empty list adds no parameter.
 */
package app.notifications

import api.response.ApiErrors
import api.response.ErrorResponse
import api.response.SingleResponse
import app.messaging.ChannelParams
import app.messaging.ContactDistributionSettings
import app.messaging.NotificationsResponse
import app.messaging.NotificationsResponse2
import app.messaging.SysNotificationSettingsList
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Interface for Notifications API endpoint
 */

interface NotificationsApi {

    /**
     * Ids for read and unread changes travel in the request body, while deletion by id sends them
     * as query parameters.
     */
    @PUT("rapnetnotification/api/SystemNotification/read")
    suspend fun markAsRead(@Body notificationsIds: List<Long>): ApiErrors

    @DELETE("rapnetnotification/api/SystemNotification/all")
    suspend fun deleteAllNotifications(@Query("Types") types: List<String>): ApiErrors

    @PUT("rapnetnotification/api/SystemNotification/unread")
    suspend fun markAsUnread(@Body notificationsIds: List<Long>): ApiErrors

    @PUT("rapnetnotification/api/SystemNotification/UpdateAllUnRead")
    suspend fun markAllUnread(@Query("Types") types: List<String>): ApiErrors

    /**
     * Page number and page size are declared as text, so the caller must convert them first. The
     * readyStatuses argument is sent under the query name readStatuses.
     */
    @GET("rapnetnotification/api/SystemNotification")
    suspend fun fetchNotificationPage(
            @Query("PageNumber") pageNumber: String,
            @Query("NumberPerPage") numberPerPage: String,
            @Query("readStatuses") readyStatuses: List<String>,
            @Query("types") types: List<String>
    ): SingleResponse<NotificationsResponse2>

    /**
     * Takes the same status and type filters as the page fetch, but has no paging parameters.
     */
    @GET("rapnetnotification/api/SystemNotification/count")
    fun fetchUnreadCount(
            @Query("readStatuses") readyStatuses: List<String>,
            @Query("types") types: List<String>
    ): Single<SingleResponse<NotificationsResponse>>

    @GET("rapnetnotification/api/SysNotificationSettings")
    fun fetchSettings(): Single<SingleResponse<SysNotificationSettingsList>>

    @POST("rapnetnotification/api/SystemNotification/tradeChat")
    fun sendTradeChatPushes(@Body zenvoZoChatPushes: @JvmSuppressWildcards List<ChannelParams>): Single<ErrorResponse>

    /**
     * Notification ids go out as a repeated "ids" query parameter on the DELETE request.
     */
    @DELETE("rapnetnotification/api/SystemNotification")
    suspend fun deleteNotifications(@Query("ids") notificationsIds: List<Long>): ApiErrors

    @PUT("rapnetnotification/api/SystemNotification/UpdateAllRead")
    suspend fun markAllRead(@Query("Types") types: List<String>): ApiErrors

    /**
     * The response carries a settings list in the same shape as fetchSettings returns.
     */
    @PUT("rapnetnotification/api/SysNotificationSettings")
    fun updateSettings(@Body notificationsSettings: List<ContactDistributionSettings>): Single<SingleResponse<SysNotificationSettingsList>>
}
