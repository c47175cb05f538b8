/*
 * Opens the dashboard on a cleared stack and selects tab index 0. The deeplink's data URI and
 * extras are forwarded from the holder when present.
 */
package login

import android.content.Context
import android.content.Intent
import deeplink.DeeplinkNavigationSpec as DeeplinkSpec
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.dashboard.DashboardActivity

class ClearDashboardDeeplink : ContextConsumer<DeeplinkSpec> {
    override fun accept(context: Context, holder: Holder<DeeplinkSpec>?) {
        val intent = DashboardActivity.createIntent(context)
        holder?.let {
            it.value.data?.let { data ->
                intent.setData(data)
            }

            it.value.extras?.let { extras ->
                intent.putExtras(extras)
            }
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // This runs after putExtras, so it overrides any initial_tab_index_key arriving in the
        // deeplink extras and the tab is always 0.
        intent.putExtra("initial_tab_index_key", 0)
        context.startActivity(intent)
    }

    override fun getTitle(): String {
        return "clear_dashboard"
    }

}
