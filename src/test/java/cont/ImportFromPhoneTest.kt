/*
 * Tests filling the create form from the phone's address book. setUp registers PhoneBookProvider
 * under the contacts authority and inserts four data rows for contact id 42: name, phone, email,
 * and company with title. The test grants READ_CONTACTS, opens the form by route with an empty
 * email, and taps import. It answers the pick intent with the contact uri for id 42, then checks
 * the filled fields and the contact the server stored after saving.
 */
package cont

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Organization
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.widget.Button
import android.widget.EditText
import androidx.core.content.contentValuesOf
import androidx.test.core.app.ApplicationProvider
import app.reminder.contact.ContactReminder
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.contacts.impl.R
import com.zenvozo.contacts.impl.create.CreateEditContactActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.MyContactsApiStandIn

/** My Contacts: a contact picked from the phone's address book fills the form and is saved. */
@RunWith(RobolectricTestRunner::class)
class ImportFromPhoneTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = signedInStandIn(context)
        // Registering under ContactsContract.AUTHORITY routes the app's reads of the phone's
        // contacts to PhoneBookProvider.
        Robolectric.setupContentProvider(PhoneBookProvider::class.java, ContactsContract.AUTHORITY)
        // Each row is tagged with contact id 42, the same id the picked uri ends in, so the
        // provider's lookups by contact id find all four.
        listOf(
            contentValuesOf("mimetype" to StructuredName.CONTENT_ITEM_TYPE, StructuredName.GIVEN_NAME to "Dana", StructuredName.FAMILY_NAME to "Levi"),
            contentValuesOf("mimetype" to Phone.CONTENT_ITEM_TYPE, Phone.NUMBER to "+12015550188"),
            contentValuesOf("mimetype" to Email.CONTENT_ITEM_TYPE, Email.DATA to "dana@levi.test"),
            contentValuesOf("mimetype" to Organization.CONTENT_ITEM_TYPE, Organization.COMPANY to "Levi Diamonds", Organization.TITLE to "Buyer"),
        ).forEach { row -> row.put("contact_id", "42"); context.contentResolver.insert(ContactsContract.Data.CONTENT_URI, row) }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aContactPickedFromThePhoneFillsTheFormAndIsSaved() {
        // Granted before the form opens, so the import does not stop to ask for the contacts
        // permission.
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.READ_CONTACTS)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The reminder's email is empty here, so the email field ends up holding only what the
        // import fills in.
        SdkConfig.getAppConfig().navigate("create contact", host, Holder(ContactReminder("", 7)))
        val form = startNext<CreateEditContactActivity>(host, host)

        form.findViewById<Button>(R.id.btn_import_contact).performClick()
        // Import is expected to start a pick activity for a result. The test checks its action and
        // then feeds back the result itself.
        val pick = shadowOf(form).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // The result data is the contacts uri with id 42 appended. The form reads that contact's
        // rows through the registered provider.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
            Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 42)))

        // Every field the rows supply is expected to be filled, the title included, in the order
        // given by the id list.
        assertEquals(listOf("Dana", "Levi", "dana@levi.test", "Levi Diamonds", "Buyer"),
            listOf(R.id.et_first_name, R.id.et_last_name, R.id.et_email, R.id.et_company, R.id.et_job_title)
                .map { form.findViewById<EditText>(it).text.toString() })
        val save = form.findViewById<Button>(R.id.btn_save_contact)
        // Save is clicked only after the form has enabled it, which may follow the import rather
        // than happen at once.
        waitUntil("save enabled") { save.isEnabled }
        save.performClick()

        val member = server.accounts().first { it.email == "member@example.test" }
        val contacts = server.api(MyContactsApiStandIn::class.java)
        waitUntil("the saved contact") { contacts.contactsOf(member).isNotEmpty() }
        val saved = contacts.contactsOf(member).single()
        // The stored phone is compared by digits only. The imported number already carries its
        // country code, so the digits are the same as those inserted.
        assertEquals(listOf("Dana", "Levi", "Levi Diamonds", "12015550188"),
            listOf(saved.firstName, saved.lastName, saved.company, saved.phoneNumber.replace(Regex("\\D"), "")))
    }
}
