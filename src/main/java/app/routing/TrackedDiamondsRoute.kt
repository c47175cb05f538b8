/*
 * Opens the tracked diamonds activity with a plain startActivity, so no result is returned. The
 * holder is never read.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.diamonds.impl.tracked.legacy.TrackedDiamondsActivity

class TrackedDiamondsRoute : ContextConsumer<Any> {
    override fun accept(context: Context, holder: Holder<Any>?) {
        context.startActivity(TrackedDiamondsActivity.createIntent(context))
    }

    override fun getDescription(): String = "feature_tracked_diamonds"
    override fun getTitle(): String = "Tracked Diamonds"
}
