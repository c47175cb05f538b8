/*
 * Result-contract route that opens the company activity for a deep link, built from the feedback
 * record's account id, company name and feedback flag. The launcher is not used: the activity
 * starts straight from the context, so no result returns through the contract.
 */
package app.ixdetix.nav

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import feedback3.AccountFeedback
import app.result.ToActivityWithResultContractRoute
import app.result.Holder
import com.zenvozo.people.member_directory.IxdeTixActivity

class DeepLinkRouteHandler : ToActivityWithResultContractRoute<Intent, AccountFeedback> {
    override fun getDescription() = "feature_ixdetix"

    override fun getTitle() = "DEEP_LINK_ROUTE"

    override fun launch(
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        navigationSpec: Holder<AccountFeedback>?
    ) {
        // When the holder or its value is null, nothing is started.
        navigationSpec?.value?.let {
            context.startActivity(
                IxdeTixActivity.deepLinkIntent(context, it.accountId, it.companyName, it.isFeedback)
            )
        }
    }
}
