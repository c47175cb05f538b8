/*
 * Navigation route handler that opens a company's details activity, passing the holder's String
 * value to the details intent.
 */
package app.ixdetix.nav

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.people.member_directory.IxdeTixActivity

class CompanyDetailsRouteHandler : ContextConsumer<String> {
    override fun getDescription() = "feature_ixdetix"

    override fun getTitle() = "company_details_by_id"

    override fun accept(context: Context, navigationSpec: Holder<String>?) {
        // A non-null holder is required here; a null one throws a NullPointerException before any
        // activity starts.
        context.startActivity(IxdeTixActivity.detailsIntent(context, navigationSpec!!.value))
    }
}
