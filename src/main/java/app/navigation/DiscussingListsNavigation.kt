package app.navigation

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.lists.impl.lists.DiscussingListsActivity

/**
 * Navigation handler for opening the discussing lists.
 *
 * This class implements the ContextConsumer interface to handle navigation
 * to the DiscussingLists screen.
 */
class DiscussingListsNavigation : ContextConsumer<Any> {
    /**
     * The spec is ignored, so a null holder is accepted.
     */
    override fun accept(context: Context, navigationSpec: Holder<Any>?) {
        context.startActivity(DiscussingListsActivity.createIntent(context))
    }

    override fun getDescription(): String =
        "feature_lists"
    /**
     * The final character is a Unicode escape, which keeps this key distinct from the single-list
     * route.
     */
    override fun getTitle(): String =
        "discussing_list\u0456"
}
