/*
 * Route that starts the compose-message screen with the two values held in an IntPair.
 */
package chat.navigation

import android.content.Context
import app.chat2.IntPair
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.chat.impl.compose.ComposeMessageActivity

class ComposeMessageRoute : ContextConsumer<IntPair> {
    override fun getTitle(): String = "COMPOSE_MESSAGE_ROUTE"

    override fun accept(context: Context, navigationSpec: Holder<IntPair>?) {
        // The spec must be non-null, or the !! throws.
        val (upn, rfd) = navigationSpec!!.value
        context.startActivity(ComposeMessageActivity.createIntent(context, upn, rfd))
    }
}
