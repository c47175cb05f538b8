/*
 * Launches the checkout screen for a result through the caller's launcher; the held Unit carries
 * no data and only acts as a go signal.
 */
package app.buynow.routes

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.zenvozo.buynow.impl.checkout.CheckoutActivity
import app.result.Holder
import app.result.ToActivityWithResultContractRoute

class CheckoutRoute : ToActivityWithResultContractRoute<Intent, Unit> {

    override fun getTitle(): String = "BUY_NOW_CHECKOUT_ROUTE"

    override fun getDescription(): String = ""

    override fun launch(
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        spec: Holder<Unit>?,
    ) {
        // A null holder or value cancels the launch; otherwise the spec is not used.
        if (spec?.value == null) return
        launcher.launch(CheckoutActivity.createIntent(context))
    }
}
