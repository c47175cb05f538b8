/*
 * Builds the same AddItemsToListActivity intent from held diamond ids as
 * AddBuyRequestDiamondsToListNavigation and launches it through the supplied result launcher; only
 * the title string differs, so callers choose between them by title.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.result.ToActivityWithResultContractRoute
import app.result.Holder
import com.zenvozo.lists.impl.additems.AddItemsToListActivity

class AddDiamondsToListNavigation : ToActivityWithResultContractRoute<Intent, List<Int>> {
    override fun getDescription(): String =
        "feature_lists"

    override fun getTitle(): String =
        "ADD_LIST_ITEMS_FROM_DIAMONDS_WITH_RESULT"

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
        // If the holder or its value is null, intent stays null and the !! throws
        // NullPointerException before launch.
        launcher.launch(intent!!)
    }
}
