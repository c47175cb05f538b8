/*
 * Drives the contact create form end to end under Robolectric. The "create contact" route is
 * navigated from a bare host activity, with a ContactReminder carrying the email the form should
 * show prefilled. The form that opens is then filled and saved. The test checks the contact the
 * server stored for the signed-in account, and the row that the contacts list route then shows.
 * setUp must run first so that server is set, and tearDown stops it after each test.
 */
package cont

import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.reminder.contact.ContactReminder
import app.result.Holder
import app.sdk.SdkConfig
import com.hbb20.CountryCodePicker
import com.zenvozo.contacts.impl.R
import com.zenvozo.contacts.impl.create.CreateEditContactActivity
import com.zenvozo.contacts.impl.list.ContactsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.MyContactsApiStandIn

/** My Contacts: the create form the "create contact" route opens, saved to the back end and listed. */
@RunWith(RobolectricTestRunner::class)
class CreateContactTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = signedInStandIn(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun theRouteOpensTheFormAndASavedContactReachesTheBackEndAndTheList() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The email string in the Holder's ContactReminder is the one the form is later expected
        // to show in its email field.
        SdkConfig.getAppConfig().navigate("create contact", host, Holder(ContactReminder("carl@stone.test", 7)))
        val form = startNext<CreateEditContactActivity>(host, host)

        assertEquals("carl@stone.test", form.findViewById<EditText>(R.id.et_email).text.toString())
        form.findViewById<EditText>(R.id.et_first_name).setText("Carl")
        form.findViewById<EditText>(R.id.et_last_name).setText("Stone")
        // The country is set to US and the ten national digits are typed. The stored number is
        // expected to gain the country code 1 in front, so 2015550123 becomes 12015550123 once
        // non-digits are removed.
        form.findViewById<CountryCodePicker>(R.id.ccp_phone).setCountryForNameCode("US")
        form.findViewById<EditText>(R.id.et_phone).setText("2015550123")
        form.findViewById<EditText>(R.id.et_company).setText("Stone Gems")
        val save = form.findViewById<Button>(R.id.btn_save_contact)
        // Save is clicked only after the form has enabled it, which may happen some time after the
        // fields change rather than at once.
        waitUntil("save enabled") { save.isEnabled }
        save.performClick()

        // Stored contacts are kept per account, so the signed-in account is looked up before
        // reading them.
        val member = server.accounts().first { it.email == "member@example.test" }
        val contacts = server.api(MyContactsApiStandIn::class.java)
        // The save may reach the server after the click returns, so the test waits for a stored
        // contact. single() then also fails if more than one was stored.
        waitUntil("the saved contact") { contacts.contactsOf(member).isNotEmpty() }
        val saved = contacts.contactsOf(member).single()
        assertEquals(listOf("Carl", "Stone", "carl@stone.test", "Stone Gems"), listOf(saved.firstName, saved.lastName, saved.email, saved.company))
        // The number's formatting is not fixed, so only its digits are compared. The stored number
        // is the assertion message, so a failure shows it.
        assertTrue(saved.phoneNumber, saved.phoneNumber.replace(Regex("\\D"), "") == "12015550123")

        // The list is opened through its own route after the save, so it has the saved contact to
        // show.
        val list = openRoute<ContactsActivity>("CONTACTS_LIST_ROUTE")
        val rows = list.findViewById<RecyclerView>(R.id.rv_contacts)
        // One child means one row: the single saved contact.
        waitUntil("the list") { rows.childCount == 1 }
        // The row's first text is the full name, first name then last.
        assertEquals("Carl Stone", texts(rows.getChildAt(0)).first())
    }
}
