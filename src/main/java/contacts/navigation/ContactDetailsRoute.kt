/*
 * Route that opens the contact details screen for the string contact id held in the holder.
 */
package contacts.navigation

import android.content.Context
import app.result.ContextConsumer
import app.result.Holder
import com.zenvozo.contacts.impl.details.ContactDetailsActivity

class ContactDetailsRoute :ContextConsumer<String> {

    override fun getDescription() = "feature_contacts"

    override fun getTitle() = "CONTACT_DETAILS_WITH_ID_ROUTE"

    override fun accept(context: Context, navigationSpec: Holder<String>?) {
        // A null holder throws here, so callers must supply one.
        context.startActivity(ContactDetailsActivity.createIntentWithContactId(context, navigationSpec!!.value))
    }
}
