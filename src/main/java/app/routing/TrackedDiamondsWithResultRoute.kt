/*
 * Launches the tracked diamonds activity through an ActivityResultLauncher, so its result reaches
 * that launcher's callback. It uses the same createIntent as the plain tracked route; only the
 * launch path differs.
 */
package app.routing

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.result.ToActivityWithResultContractRoute
import app.result.Holder
import com.zenvozo.diamonds.impl.tracked.legacy.TrackedDiamondsActivity

class TrackedDiamondsWithResultRoute : ToActivityWithResultContractRoute<Intent, Any> {
    override fun launch(launcher: ActivityResultLauncher<Intent>, context: Context, holder: Holder<Any>?) {
        launcher.launch(TrackedDiamondsActivity.createIntent(context))
    }

    override fun getDescription(): String = "feature_tracked_diamonds"
    override fun getTitle(): String = "TRACKED_DIAMONDS_WITH_RESULT"
}
