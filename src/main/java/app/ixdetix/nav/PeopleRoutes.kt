package app.ixdetix.nav

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import app.result.Navigator
import com.zenvozo.people.member_directory.IxdeTixActivity
import feedback3.AccountFeedback

/**
 * Registers the member directory's routes: "companies", "company_details_by_id",
 * "DEEP_LINK_ROUTE" (a feedback or endorsement request) and "find_seller_id_route". The app's
 * start calls this once with the global navigator.
 */
fun registerPeopleRoutes(navigator: Navigator) {
    navigator.registerActivityRoute(CompaniesRouteHandler())
    navigator.registerActivityRoute(CompanyDetailsRouteHandler())
    navigator.registerActivityWithResultContractRoute(DeepLinkRouteHandler())
    // The notification centre opens a rating or endorsement request with navigateWithSpec, which reads the activity routes.
    navigator.registerActivityRoute(object : ContextConsumer<AccountFeedback> {
        override fun getDescription() = "feature_ixdetix"
        override fun getTitle() = "DEEP_LINK_ROUTE"
        override fun accept(context: Context, holder: Holder<AccountFeedback>?) {
            holder?.value?.let { context.startActivity(IxdeTixActivity.deepLinkIntent(context, it.accountId, it.companyName, it.isFeedback)) }
        }
    })
    navigator.registerActivityWithResultContractRoute(FindSellerIdRouteHandler())
}
