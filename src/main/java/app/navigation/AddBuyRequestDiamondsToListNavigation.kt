/*
 * Route that turns a held list of diamond ids into an AddItemsToListActivity intent and launches
 * it through the caller's result launcher, so the result returns to that launcher's callback;
 * identified by description "feature_lists" and its own title string.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.result.ToActivityWithResultContractRoute
import app.result.Holder
import com.zenvozo.lists.impl.additems.AddItemsToListActivity

class AddBuyRequestDiamondsToListNavigation : ToActivityWithResultContractRoute<Intent, List<Int>> {
    override fun getDescription(): String =
        "feature_lists"

    override fun getTitle(): String =
        "ADD_DIAMOND_IDS_FROM_BUY_REQUESTS"

    override fun launch(
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        navigationSpec: Holder<List<Int>>?
    ) {
        val intent = navigationSpec?.value?.let { diamondsIds ->
            AddItemsToListActivity.createIntentForDiamondIds(
                context = context,
                diamonds = diamondsIds
            )
        }
        // A null holder or null value leaves intent null, so the !! throws NullPointerException
        // and nothing is launched.
        launcher.launch(intent!!)
    }
}
