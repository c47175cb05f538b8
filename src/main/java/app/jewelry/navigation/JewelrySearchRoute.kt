/*
 * Opens JewelryActivity's plain search screen without reading the holder, so a null holder is
 * fine.
 */
package app.jewelry.navigation

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.jewelry.impl.JewelryActivity

class JewelrySearchRoute : ContextConsumer<Any> {

    /**
     * Fixed description string, kept apart from the title given by getTitle.
     */
    override fun getDescription() = "feature_jewelrysearch"


    override fun accept(context: Context, navigationSpec: Holder<Any>?) {
        context.startActivity(JewelryActivity.createSearchIntent(context))
    }

    override fun getTitle(): String {
        return "JEWELRY_SEARCH_ROUTE"
    }
}
