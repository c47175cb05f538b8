/*
 * Opens the dashboard with a true buy_now_search_key extra. The holder is ignored, so no deeplink
 * data or extras are forwarded.
 */
package login

import android.content.Context
import android.content.Intent
import deeplink.DeeplinkNavigationSpec as DeeplinkSpec
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.dashboard.DashboardActivity

class ClearBuyNowSearchDeeplink : ContextConsumer<DeeplinkSpec> {
    override fun accept(context: Context, holder: Holder<DeeplinkSpec>?) {
        val intent = DashboardActivity.createIntent(context)
        // CLEAR_TOP finishes any activities above an existing dashboard in the task, and NEW_TASK
        // lets a non-activity context launch it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        intent.putExtra("buy_now_search_key", true)
        context.startActivity(intent)
    }

    override fun getTitle(): String {
        return "clear_dashboard_buy_now_search"
    }

}
