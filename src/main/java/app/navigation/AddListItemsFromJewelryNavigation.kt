/*
 * Starts AddItemsToListActivity directly through context.startActivity, with no result, passing
 * the jewelry items from the held JewelryItemsState.
 */
package app.navigation

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.lists.impl.additems.AddItemsToListActivity
import state.models.JewelryItemsState

class AddListItemsFromJewelryNavigation : ContextConsumer<JewelryItemsState> {
    override fun accept(context: Context, navigationSpec: Holder<JewelryItemsState>?) {
        // A null navigationSpec makes the !! throw NullPointerException, so no activity is
        // started.
        val jewelryItems = navigationSpec!!.value.jewelryItems

        context.startActivity(
            AddItemsToListActivity.createIntentForJewelry(context, jewelryItems),
        )
    }

    override fun getDescription(): String =
        "feature_lists"
    override fun getTitle(): String =
        "add list items from jewelry"
}
