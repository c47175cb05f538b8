/*
 * Launches a contact screen for a list of ids and reports only whether that screen finished with
 * RESULT_OK.
 */
package app.contact.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.zenvozo.gartanix.impl.contact.ContactActivity
import com.zenvozo.gartanix.impl.contact.multiple.ContactMultipleSellersActivity

class ContactIntentContract : ActivityResultContract<List<Int>, Boolean>() {

    override fun createIntent(context: Context, input: List<Int>): Intent {
        // A single id opens the contact screen directly, several ids open the multiple sellers screen
        return if (input.size == 1) {
            ContactActivity.createIntentForDiamondId(context, input.first())
        } else {
            // A list of zero ids also lands here. The input is copied into an ArrayList for the
            // multiple sellers screen.
            ContactMultipleSellersActivity.createIntent(context, ArrayList(input))
        }
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Boolean {
        // Any other code, including a cancel, gives false. The returned intent is ignored.
        return resultCode == Activity.RESULT_OK
    }
}
