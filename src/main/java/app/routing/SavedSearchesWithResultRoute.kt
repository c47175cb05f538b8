/*
 * Opens the saved-searches activity through an ActivityResultLauncher, using its for-result intent
 * rather than the plain one. Its result goes to the callback registered with that launcher. The
 * holder is never read.
 */
package app.routing

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.result.ToActivityWithResultContractRoute
import app.result.Holder
import com.zenvozo.diamonds.impl.search.saved.list.SavedSearchesActivityV2

class SavedSearchesWithResultRoute : ToActivityWithResultContractRoute<Intent, Any> {
    override fun launch(launcher: ActivityResultLauncher<Intent>, context: Context, holder: Holder<Any>?) {
        launcher.launch(SavedSearchesActivityV2.newIntentForResult(context))
    }

    override fun getDescription(): String = "feature_saved_searches"
    override fun getTitle(): String = "DIAMOND_SAVED_SEARCHES_WITH_RESULT"
}
