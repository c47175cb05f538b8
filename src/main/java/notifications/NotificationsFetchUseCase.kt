/*
 * Fetches the unread notification count by asking the notifications service with a default filter,
 * exposed as a single-shot startup task.
 */
package notifications

import api.response.SingleResponse
import app.core.startup.SingleTask
import app.messaging.NotificationFilter
import app.messaging.NotificationsResponse
import app.notifications.NotificationsService
import io.reactivex.Single

class NotificationsFetchUseCase(private val notificationsDataSource: NotificationsService) :
    SingleTask<SingleResponse<NotificationsResponse>> {
    override fun execute(): Single<SingleResponse<NotificationsResponse>> {
        // A freshly constructed filter is passed on every call, so any filtering comes from that
        // filter's own defaults.
        return notificationsDataSource.getUnreadCount(NotificationFilter())
    }
}
