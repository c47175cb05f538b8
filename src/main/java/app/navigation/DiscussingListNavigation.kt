package app.navigation

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.lists.impl.list.DiscussingListActivity

/**
 * Navigation handler for opening a specific discussing list.
 *
 * This class implements the ContextConsumer interface to handle navigation
 * to the Discussing List screen. It takes the list ID from the
 * provided navigation spec and starts the `DiscussingListActivity`.
 */
class DiscussingListNavigation : ContextConsumer<String> {
    override fun accept(context: Context, navigationSpec: Holder<String>?) {
        // A null holder throws a NullPointerException; the spec is taken as the list id.
        val discussingListId = navigationSpec!!.value
        context.startActivity(DiscussingListActivity.createListIntent(context, discussingListId))
    }

    override fun getDescription(): String =
        "feature_lists"
    /**
     * This route must stay distinct from the route of the screen that shows all lists.
     */
    override fun getTitle(): String =
        "discussing_list"
}
