package chat.navigation

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.chat.impl.messages.ChannelChatActivity

class ChannelChatRoute : ContextConsumer<String> {
    override fun getTitle(): String = "CHANNEL_CHAT_ROUTE"

    override fun getDescription(): String = "feature_chat"

    override fun accept(context: Context, navigationSpec: Holder<String>?) {
        // A null spec or value leaves the intent null, and nothing is started.
        val intent = navigationSpec?.value?.run {
            ChannelChatActivity.createIntent(context, channelUrl = this)
        } ?: return
        context.startActivity(intent)
    }
}
