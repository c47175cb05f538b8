/*
 * Launches the matched-pair details activity through an ActivityResultLauncher, so its result
 * reaches the callback registered with that launcher rather than this route.
 */
package app.routing

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.result.ToActivityWithResultContractRoute
import app.result.Holder
import com.zenvozo.diamonds.api.data.models.DiamondPair
import com.zenvozo.diamonds.impl.pairs.details.ItemMatchedPairsActivity

class DiamondMatchedPairDetailsRoute : ToActivityWithResultContractRoute<Intent, Any> {
    override fun launch(launcher: ActivityResultLauncher<Intent>, context: Context, holder: Holder<Any>?) {
        // The holder value is cast to a Pair of DiamondPair and Int. A null holder or null value
        // skips the launch, and a value that is not a Pair makes the cast throw
        // ClassCastException.
        @Suppress("UNCHECKED_CAST")
        (holder?.value as Pair<DiamondPair, Int>?)?.apply {
            // The pair's first and second are passed in order, and the last argument is fixed at
            // false.
            launcher.launch(
                ItemMatchedPairsActivity.createIntent(
                    context,
                    first,
                    second,
                    false
                )
            )
        }
    }

    override fun getTitle(): String = "DIAMOND_MATCHED_PAIR_DETAILS"
}
