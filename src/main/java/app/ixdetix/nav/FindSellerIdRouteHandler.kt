/*
 * Result-contract route that starts the find-seller-id screen through the supplied launcher.
 * Because it uses ActivityResultLauncher.launch, any result goes back to the callback registered
 * with that launcher; the spec is ignored.
 */
package app.ixdetix.nav

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.result.ToActivityWithResultContractRoute
import app.result.Holder
import com.zenvozo.people.member_directory.IxdeTixActivity

class FindSellerIdRouteHandler : ToActivityWithResultContractRoute<Intent, Any?> {
    override fun getDescription() = "feature_ixdetix"

    override fun getTitle() = "find_seller_id_route"

    override fun launch(launcher: ActivityResultLauncher<Intent>, context: Context, navigationSpec: Holder<Any?>?) {
        launcher.launch(IxdeTixActivity.findSellerIdIntent(context))
    }
}
