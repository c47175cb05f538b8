/*
 * Pages notifications from NotificationsService for the Paging library using one shared
 * NotificationFilter. Each load fetches with that filter, advances its pageNumber when more pages
 * follow, parses payloads by section and sorts the page unread-first. The next key is a Gson copy
 * of the advanced filter, null at the end, and there is never a previous key. Refresh resets the
 * filter to page 1, and any exception yields an error result.
 */
package app.notifications.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.messaging.ActionPayload
import app.messaging.BuyRequestDiamondsPayload
import app.messaging.BuyRequestMatchesPayload
import app.messaging.DiamondIdsRequest
import app.messaging.FromCompanyPayload
import app.messaging.ListSharingPayload
import app.messaging.MenuSection
import app.messaging.Notification
import app.messaging.NotificationFilter
import app.messaging.NegotiationMessageAction
import app.messaging.PostPayload
import app.messaging.UploadActionRequest
import app.notifications.NotificationsService
import com.google.gson.Gson
import timber.log.Timber

/**
 * Holds a single NotificationFilter and mutates its page number in place; each next key is a
 * separate copy of it.
 */
internal class NotificationsPagingSource constructor(
    private val notificationsDataSource: NotificationsService,
    private val request: NotificationFilter,
    private val gson: Gson
) : PagingSource<NotificationFilter, Notification>() {

    /**
     * Allows jumps, which Paging serves by reloading from getRefreshKey, so they always restart at
     * page 1.
     */
    override val jumpingSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<NotificationFilter>): LoadResult<NotificationFilter, Notification> {
        return try {
            // Fetches whatever page the previous load or getRefreshKey left in the shared request.
            val response = notificationsDataSource.getNotifications(request)
            // Example: currentPage 3 with more pages sets pageNumber to 4, while null pagination
            // leaves it unchanged.
            if (response.pagination?.hasMore() == true) {
                request.apply {
                    request.pageNumber = response.pagination.currentPage.toInt() + 1
                }
            }
            // Null data or null systemNotifications gives an empty page.
            val notifications = response.data?.systemNotifications.orEmpty().map { notification ->
                parseNotification(notification)
            }.sortedWith(ReadStatusComparator())

            LoadResult.Page(
                notifications,
                prevKey = null,
                nextKey = if (response.pagination?.hasMore() == true) {
                    // The JSON round trip makes a new object, so resetting pageNumber in
                    // getRefreshKey cannot change a key already handed to Paging.
                    gson.fromJson(gson.toJson(request), NotificationFilter::class.java)
                } else {
                    null
                }
            )
        } catch (err: Exception) {
            // Any failure, including malformed payload JSON, fails the whole page after debug
            // logging.
            Timber.d(err)
            LoadResult.Error(err)
        }
    }

    /**
     * false sorts before true, so unread notifications come first; the stable sort keeps server
     * order among ties, and it works within one page only.
     */
    private class ReadStatusComparator : Comparator<Notification> {
        override fun compare(left: Notification, right: Notification): Int {
            return compareValues(left.isRead, right.isRead)
        }
    }

    override fun getRefreshKey(state: PagingState<NotificationFilter, Notification>): NotificationFilter? {
        // Ignores state and returns the shared request itself, not a copy, so the next load
        // fetches page 1.
        request.pageNumber = 1
        return request
    }

    fun parseNotification(notification: Notification): Notification {
        val type = MenuSection.getByValue(notification.type)
        // A null lookup stores null here; in that case, and for sections without a case below,
        // parsedPayload keeps its old value.
        notification.parsedType = type
        if (type != null) {
            // The payload class is chosen by the type. (The decompiled form switched on the ordinals
            // of another order of MenuSection, which gave the wrong class for most types.)
            when (type) {
                MenuSection.TRADE_CENTER -> notification.parsedPayload =
                    gson.fromJson(notification.payLoad, NegotiationMessageAction::class.java)
                MenuSection.SEARCH_MATCH -> notification.parsedPayload =
                    gson.fromJson(notification.payLoad, DiamondIdsRequest::class.java)
                MenuSection.UPLOAD -> notification.parsedPayload =
                    gson.fromJson(notification.payLoad, UploadActionRequest::class.java)
                MenuSection.NEWS -> notification.parsedPayload =
                    gson.fromJson(notification.payLoad, PostPayload::class.java)
                MenuSection.LISTS -> notification.parsedPayload =
                    gson.fromJson(notification.payLoad, ListSharingPayload::class.java)
                MenuSection.BUY_REQUEST_SELLERS -> notification.parsedPayload =
                    gson.fromJson(notification.payLoad, BuyRequestMatchesPayload::class.java)
                // Both buyer sections share one payload class, as do the two instant-inventory
                // sections.
                MenuSection.BUY_REQUEST_BUYERS, MenuSection.BUY_REQUEST_BUYERS_AUTO -> notification.parsedPayload =
                    gson.fromJson(notification.payLoad, BuyRequestDiamondsPayload::class.java)
                MenuSection.INSTANT_INVENTORY, MenuSection.INSTANT_INVENTORY_INQUIRIES -> notification.parsedPayload =
                    gson.fromJson(notification.payLoad, ActionPayload::class.java)
                MenuSection.MEMBER -> notification.parsedPayload =
                    gson.fromJson(notification.payLoad, FromCompanyPayload::class.java)
                else -> {}
            }
        }
        return notification
    }
}
