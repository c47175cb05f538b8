/*
 * Navigation route handler that opens the company list activity from the given context, labelled
 * with the feature description and its route title.
 */
package app.ixdetix.nav

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.people.member_directory.IxdeTixActivity

class CompaniesRouteHandler : ContextConsumer<Any?> {
    override fun getDescription() = "feature_ixdetix"

    override fun getTitle() = "companies"

    /**
     * navigationSpec is never read, so a null holder or any value opens the same list.
     */
    override fun accept(context: Context, navigationSpec: Holder<Any?>?) {
        context.startActivity(IxdeTixActivity.listIntent(context))
    }
}
