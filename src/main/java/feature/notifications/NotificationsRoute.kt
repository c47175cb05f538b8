/*
 * Defines a route to the notifications screen that reports a fixed title and description and, when
 * accepted, starts NotificationsActivity.
 */
package feature.notifications

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.notifications.impl.presentation.NotificationsActivity

class NotificationsRoute : ContextConsumer<Any> {
    override fun getTitle(): String {
        return "TO_NOTIFICATIONS_ROUTE"
    }

    override fun getDescription(): String {
        return "feature_notifications"
    }

    /**
     * The holder may be null and is ignored; only the context is used to build and launch the
     * intent.
     */
    override fun accept(context: Context, holder: Holder<Any>?) {
        context.startActivity(NotificationsActivity.newIntent(context))
    }
}
