/*
 * Opens the saved-searches list with a plain startActivity, so no result is delivered back. The
 * holder is never read.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.diamonds.impl.search.saved.list.SavedSearchesActivityV2

class SavedSearchesRoute : ContextConsumer<Any> {
    override fun accept(context: Context, holder: Holder<Any>?) {
        SavedSearchesActivityV2.newIntent(context).run { context.startActivity(this) }
    }

    override fun getDescription(): String = "feature_saved_searches"
    override fun getTitle(): String = "Diamond saved searches"
}
