/*
 * Opens the find-diamonds screen with an empty search intent. The holder is never read, so null or
 * any value is accepted.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.diamonds.impl.search.regular.search.FindDiamondsActivity

class FindDiamondsEmptyRoute : ContextConsumer<Any> {
    override fun accept(context: Context, holder: Holder<Any>?) {
        context.startActivity(FindDiamondsActivity.createEmptySearchIntent(context))
    }

    override fun getDescription(): String = "feature_diamondsearch"
    override fun getTitle(): String = "FIND_DIAMONDS_EMPTY"
}
