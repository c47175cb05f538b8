/*
 * Opens the license screen for a route: accept takes the route from the holder and starts
 * LicenseActivity with its title and url.
 */
package app.navigation3

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.settings.license.LicenseActivity

class LicenseNavigator : ContextConsumer<LicenseRoute> {

    override fun accept(context: Context, t: Holder<LicenseRoute>?) {
        // A null holder or a null value starts nothing.
        t?.value?.let {
            context.startActivity(LicenseActivity.createIntent(context, it.title, it.url))
        }
    }

    override fun getDescription(): String = "feature_news"

    override fun getTitle(): String = "TO_LICENSE_ROUTE"
}
