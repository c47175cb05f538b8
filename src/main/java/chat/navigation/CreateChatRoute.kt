/*
 * Internal route that launches the member-picking screen for a result and chooses its intent from
 * the held chat type.
 */
package chat.navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.chat2.ChatTypeHolder
import app.result.ToActivityWithResultContractRoute
import app.result.Holder
import com.zenvozo.chat.impl.members.AddMemberOrCreateChatActivity

internal class CreateChatRoute : ToActivityWithResultContractRoute<Intent, ChatTypeHolder> {

    override fun getTitle(): String = "CREATE_CHAT_ROUTE"

    override fun getDescription(): String = "feature_ixdetix"

    override fun launch(
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        navigationSpec: Holder<ChatTypeHolder>?,
    ) {
        // A null spec launches nothing.
        navigationSpec?.let {
            // SINGLE_CHAT gets member selection; every other chat type gets the new-group intent.
            val createChatIntent = when (navigationSpec.value.chatType) {
                ChatTypeHolder.Companion.ChatType.SINGLE_CHAT -> AddMemberOrCreateChatActivity.selectMemberIntent(context)
                else -> AddMemberOrCreateChatActivity.newGroupIntent(context)
            }
            // The chosen screen's result returns through the launcher's registered callback.
            launcher.launch(createChatIntent)
        }
    }
}
