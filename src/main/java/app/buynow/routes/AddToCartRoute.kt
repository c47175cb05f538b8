/*
 * Launches the add-to-cart screen for a result through the caller's launcher, building the intent
 * from the held search item's diamond and its from-diamond-search flag.
 */
package app.buynow.routes

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.zenvozo.buynow.impl.add.AddToCartActivity
import app.result.Holder
import app.result.ToActivityWithResultContractRoute
import diamond.search.DiamondSearchItem

class AddToCartRoute : ToActivityWithResultContractRoute<Intent, DiamondSearchItem> {

    override fun getTitle(): String = "BUY_NOW_ADD_TO_CART_ROUTE"

    override fun getDescription(): String = ""

    override fun launch(
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        spec: Holder<DiamondSearchItem>?,
    ) {
        // If either the holder or its value is null, the method returns here, so no intent is
        // built and nothing is launched.
        val diamondSearchItem = spec?.value ?: return
        launcher.launch(
            AddToCartActivity.createIntent(
                context = context,
                diamond = diamondSearchItem.diamond,
                fromDiamondsSearch = diamondSearchItem.isFromDiamondSearch
            )
        )
    }
}
