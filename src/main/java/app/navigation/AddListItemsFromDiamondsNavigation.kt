/*
 * Starts AddItemsToListActivity directly through context.startActivity, with no result, passing
 * the diamonds taken from the held DiamondsState.
 */
package app.navigation

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.lists.impl.additems.AddItemsToListActivity
import state.models.DiamondsState

class AddListItemsFromDiamondsNavigation : ContextConsumer<DiamondsState> {
    override fun accept(context: Context, navigationSpec: Holder<DiamondsState>?) {
        // A null navigationSpec makes the !! throw NullPointerException before any activity
        // starts.
        val diamonds = navigationSpec!!.value.diamonds

        context.startActivity(
            AddItemsToListActivity.createIntentForDiamonds(context, diamonds),
        )
    }

    override fun getDescription(): String =
        "feature_lists"
    override fun getTitle(): String =
        "add list items from diamonds"
}
