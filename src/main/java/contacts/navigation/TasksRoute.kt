/*
 * Route that starts the tasks activity from any context.
 */
package contacts.navigation

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.contacts.impl.tasks.TasksActivity

class TasksRoute : ContextConsumer<Any> {

    override fun getDescription() = "feature_contacts"

    override fun getTitle() = "TASKS_ROUTE"

    override fun accept(context: Context, navigationSpec: Holder<Any>?) {
        // The holder is never read, so null is accepted.
        context.startActivity(TasksActivity.newIntent(context))
    }
}
