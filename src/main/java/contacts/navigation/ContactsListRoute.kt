/*
 * Route that starts the contacts list activity from any context.
 */
package contacts.navigation

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.contacts.impl.list.ContactsActivity

class ContactsListRoute : ContextConsumer<Any> {

    override fun getDescription() = "feature_contacts"

    override fun getTitle() = "CONTACTS_LIST_ROUTE"

    override fun accept(context: Context, navigationSpec: Holder<Any>?) {
        // Ignores the holder, so null or any value opens the same list.
        context.startActivity(ContactsActivity.createIntent(context))
    }
}
