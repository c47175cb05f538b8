/*
 * Opens the show-listings activity with a fixed intent. The holder is never read, so null or any
 * value is accepted.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.diamonds.impl.showlisting.ShowListingsActivity

class ShowListingRoute : ContextConsumer<Any> {
    override fun accept(context: Context, holder: Holder<Any>?) {
        context.startActivity(ShowListingsActivity.createIntent(context))
    }

    override fun getDescription(): String = "feature_tradeshow"
    override fun getTitle(): String = "SHOW_LISTING"
}
