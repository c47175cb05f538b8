/*
 * Route that opens the create-contact screen for result, passing it a reminder's contact name; it
 * takes an Activity because starting for result needs one.
 */
package contacts.navigation

import android.app.Activity
import app.reminder.contact.ContactReminder
import app.result.ActivityConsumer
import app.result.Holder
import com.zenvozo.contacts.impl.create.CreateEditContactActivity

class CreateContactRoute : ActivityConsumer<ContactReminder> {

    override fun getDescription() = "feature_contacts"

    override fun getTitle() = "create contact"

    override fun accept(context: Activity, navigationSpec: Holder<ContactReminder>?) {
        // A null holder throws; the reminder's request code tags the returning result.
        context.startActivityForResult(
            CreateEditContactActivity.createEmailIntent(context, navigationSpec!!.value.contactName),
            navigationSpec.value.requestCode
        )
    }
}
