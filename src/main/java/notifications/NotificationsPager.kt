/*
 * Builds a paged stream of notifications for a given filter, pulling pages from the notifications
 * service through a dedicated paging source.
 */
package notifications

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.messaging.Notification
import app.messaging.NotificationFilter
import app.notifications.NotificationsService
import app.notifications.paging.NotificationsPagingSource
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow

class NotificationsPager(private val notificationsDataSource: NotificationsService,
                         private val gson: Gson
) {
    fun loadNotifications(request: NotificationFilter): Flow<PagingData<Notification>> {
        // Page size follows the filter, and prefetch is half of it by integer division (20 per
        // page gives 10; 1 per page gives 0); each invalidation creates a new paging source.
        return Pager(
            config = PagingConfig(
                pageSize = request.numberPerPage,
                prefetchDistance = request.numberPerPage / 2
            ),
            pagingSourceFactory = {
                NotificationsPagingSource(notificationsDataSource, request, gson)
            }
        ).flow
    }
}
