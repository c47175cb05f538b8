package app.share4

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.model.ChannelUrl
import app.result.ActivityWithResultContractRoute
import app.result.Holder
import com.zenvozo.share.impl.single.ShareItemToChatByIdActivity

class ShareItemInChatRoute : ActivityWithResultContractRoute<Intent, ChannelUrl> {
    override fun routeName() = "share item in chat route"

    override fun launch(
        launcher: ActivityResultLauncher<Intent>,
        context: Context,
        holder: Holder<ChannelUrl>?
    ) {
        // A missing holder or value yields an empty channel URL rather than skipping the launch.
        launcher.launch(
            ShareItemToChatByIdActivity.createIntent(
                context = context,
                channelUrl = holder?.value?.channelUrl.orEmpty()
            )
        )
    }
}
