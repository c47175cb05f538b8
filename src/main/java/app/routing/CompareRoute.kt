/*
 * Opens the second compare activity with a bare intent. The holder is never read, so null or any
 * value is accepted.
 */
package app.routing

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.diamonds.impl.compare.CompareActivityV2

class CompareRoute : ContextConsumer<Any> {
    override fun accept(context: Context, holder: Holder<Any>?) {
        context.startActivity(CompareActivityV2.createIntent(context))
    }

    override fun getTitle(): String = "COMPARE_ROUTE"
    override fun getDescription(): String = "feature_diamondsearch"
}
