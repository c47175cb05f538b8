/*
 * Route that opens the channel list and passes the held string as a URL when one is present.
 */
package chat.navigation

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.chat.impl.list.ChannelsActivity

class ChannelListRoute : ContextConsumer<String> {
    override fun getTitle(): String = "CHAT_LIST_ROUTE"

    override fun getDescription(): String = "feature_chat"

    override fun accept(context: Context, navigationSpec: Holder<String>?) {
        // A null spec or null value falls back to the plain list intent, so a screen always
        // starts.
        val intent = navigationSpec
            ?.value
            ?.let { ChannelsActivity.createIntentWithUrl(context, it) }
            ?: ChannelsActivity.createIntent(context)

        context.startActivity(intent)
    }
}
