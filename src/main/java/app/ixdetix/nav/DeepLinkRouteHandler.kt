package app.ixdetix.nav

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import feedback3.AccountFeedback
import app.result.ActivityWithResultContractRoute
import app.result.Holder
import com.zenvozo.people.member_directory.IxdeTixActivity

class DeepLinkRouteHandler : ActivityWithResultContractRoute<Intent, AccountFeedback> {
    override fun featureName() = "feature_ixdetix"

    override fun routeName() = "DEEP_LINK_ROUTE"

    override fun launch(
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        navigationSpec: Holder<AccountFeedback>?
    ) {
        // A missing spec or payload silently does nothing.
        navigationSpec?.spec?.let {
            // Started with startActivity, so no result reaches the supplied launcher.
            context.startActivity(
                IxdeTixActivity.deepLinkIntent(context, it.accountId, it.companyName, it.isFeedback)
            )
        }
    }
}
