/*
 * Wraps the jewelry filter screen as an activity-result contract. The launcher passes an optional
 * starting search and a flag, which go unchanged into the screen's intent. It gets back the edited
 * search, or null.
 */
package app.jewelry.filter

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.jewelry4.JewelrySearch
import com.zenvozo.jewelry.impl.JewelryActivity
import java.io.Serializable

class JewelryFilterContract : ActivityResultContract<Pair<JewelrySearch?, Boolean>, JewelrySearch?>() {
    override fun createIntent(context: Context, input: Pair<JewelrySearch?, Boolean>): Intent =
        JewelryActivity.createFilterIntent(context, input.first, input.second)

    override fun parseResult(resultCode: Int, intent: Intent?): JewelrySearch? {
        if (resultCode == Activity.RESULT_OK) {
            // Only a RESULT_OK intent carrying a JewelrySearch under the "Jewelry filters" key is
            // returned. A cancel, a missing intent or extras, or a value of another type all fall
            // through to null.
            val jewelrySearchFilters: Serializable? = intent?.extras?.getSerializable("Jewelry filters")
            if (jewelrySearchFilters is JewelrySearch) {
                return jewelrySearchFilters
            }
        }
        return null
    }
}
