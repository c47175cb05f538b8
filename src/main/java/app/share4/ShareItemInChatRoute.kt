/*
 * Launches the share-to-chat screen through the caller's activity result launcher, so the result
 * comes back to that launcher's callback. The channel URL comes from the holder and falls back to
 * an empty string when the holder, value or URL is null.
 */
package app.share4

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.model.ChannelUrl
import app.result.ToActivityWithResultContractRoute
import app.result.Holder
import com.zenvozo.share.impl.single.ShareItemToChatByIdActivity

class ShareItemInChatRoute : ToActivityWithResultContractRoute<Intent, ChannelUrl> {
    override fun getTitle() = "share item in chat route"

    override fun launch(
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        holder: Holder<ChannelUrl>?
    ) {
        launcher.launch(
            ShareItemToChatByIdActivity.createIntent(
                context = context,
                channelUrl = holder?.value?.channelUrl.orEmpty()
            )
        )
    }
}
