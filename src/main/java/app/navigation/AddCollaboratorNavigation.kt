package app.navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.result.ToActivityWithResultContractRoute
import app.result.Holder
import com.zenvozo.lists.impl.add.AddCollaboratorActivity
import state.models.DiscussingListState

/**
 * Navigation handler for adding collaborators to discussing lists.
 *
 * This class implements the ActivityWithResultContractRoute interface. It takes the
 * list and list type from the provided navigation spec and launches the
 * `AddCollaboratorActivity` for result.
 */
class AddCollaboratorNavigation : ToActivityWithResultContractRoute<Intent, DiscussingListState> {
    /**
     * Feature and route together identify this handler for lookup, so they must stay unchanged for
     * callers to find it.
     */
    override fun getDescription(): String =
        "feature_ixdetix"

    override fun getTitle(): String =
        "ADD_COLLABORATOR_ROUTE"

    override fun launch(
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        navigationSpec: Holder<DiscussingListState>?
    ) {
        // With a null holder or spec, no intent is built and null is handed to the launcher.
        val intent = navigationSpec?.value?.let { value ->
            AddCollaboratorActivity.createIntent(context, value.discussingList, value.discussingListType)
        }
        launcher.launch(intent!!)
    }
}
