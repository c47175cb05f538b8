/*
 * Opens JewelryActivity's search screen with the holder's query string.
 */
package app.jewelry.navigation

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.jewelry.impl.JewelryActivity

class JewelrySearchDashboardRoute : ContextConsumer<String?> {

    override fun accept(context: Context, navigationSpec: Holder<String?>?) {
        // The holder must be non-null, but its value may still be null and is passed on unchanged.
        context.startActivity(JewelryActivity.createSearchQueryIntent(context, navigationSpec!!.value))
    }

    override fun getTitle(): String {
        return "jewelry search from dashboard"
    }
}
