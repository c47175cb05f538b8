/*
 * Route that opens the add-participants screen for a result through the caller's launcher and
 * passes it the held string.
 */
package chat.navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.result.ToActivityWithResultContractRoute
import app.result.Holder
import com.zenvozo.chat.impl.members.AddMemberOrCreateChatActivity

class AddMemberInChatRoute : ToActivityWithResultContractRoute<Intent, String> {
    override fun getTitle(): String = "ADD_MEMBER_IN_CHAT_ROUTE"

    override fun getDescription(): String = "feature_ixdetix"

    override fun launch(
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        navigationSpec: Holder<String>?,
    ) {
        // Without a spec, nothing is launched and no result arrives.
        navigationSpec?.let {
            val addMemberIntent = AddMemberOrCreateChatActivity.addParticipantsIntent(
                context,
                navigationSpec.value,
            )
            // The result goes to whatever callback the launcher was registered with.
            launcher.launch(addMemberIntent)
        }
    }
}
