/*
 * Opens the dashboard and copies the deeplink's data URI and extras onto the intent when the
 * holder has them. No intent flags are added.
 */
package login

import android.content.Context
import deeplink.DeeplinkNavigationSpec as DeeplinkSpec
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.dashboard.DashboardActivity

class DashboardDeeplink : ContextConsumer<DeeplinkSpec> {
    override fun accept(context: Context, holder: Holder<DeeplinkSpec>?) {
        val intent = DashboardActivity.createIntent(context)
        // A null holder, or null data or extras, skips only that part, and the plain dashboard
        // intent is still started.
        holder?.let {
            it.value.data?.let { data ->
                intent.setData(data)
            }

            it.value.extras?.let { extras ->
                intent.putExtras(extras)
            }
        }

        context.startActivity(intent)
    }

    override fun getTitle(): String {
        return "dashboard"
    }

}
