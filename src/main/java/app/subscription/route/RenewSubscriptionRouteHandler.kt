/*
 * Opens the renew-subscription screen from the given context. When the holder carries a screen
 * value, the intent is built for that screen. A null holder or a null value falls back to the
 * default intent.
 */
package app.subscription.route

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.dashboard.renew.RenewSubscriptionActivity
import com.zenvozo.dashboard.renew.RenewSubscriptionActivity.Companion.SubscriptionScreen as RenewSubscriptionScreen

class RenewSubscriptionRouteHandler : ContextConsumer<RenewSubscriptionScreen> {

    override fun accept(context: Context, holder: Holder<RenewSubscriptionScreen>?) {
        val intent = holder
            ?.value
            ?.let { RenewSubscriptionActivity.createIntent(context, it) }
            ?: RenewSubscriptionActivity.createIntent(context)
        context.startActivity(intent)
    }

    override fun getTitle(): String = "SUBSCRIPTION_ROUTES"
}
