package cont

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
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
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.MyContactsApiStandIn

/** My Contacts: the list the More menu's route opens, and the search over it. */
@RunWith(RobolectricTestRunner::class)
class ContactsListTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = signedInStandIn(context)
        val member = server.accounts().first { it.email == "member@example.test" }
        val contacts = server.api(MyContactsApiStandIn::class.java)
        contacts.addContact(member, "Ann", "Smith", "ann@acme.test", "Acme Diamonds")
        contacts.addContact(member, "Bob", "Jones", "bob@brill.test", "Brill Gems")
        contacts.addContact(member, "Anna", "Lee", "anna@carat.test", "Carat House")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Reads the first visible text of each laid-out row; first throws if a row has none.
     */
    private fun shownNames(activity: ContactsActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_contacts)
        return (0 until list.childCount).map { texts(list.getChildAt(it)).first() }
    }

    @Test
    fun theRouteOpensMyContactsAndTypingNarrowsTheList() {
        val activity = openRoute<ContactsActivity>("CONTACTS_LIST_ROUTE")

        waitUntil("the contacts") { shownNames(activity).size == 3 }
        // Rows appear in alphabetical order of full name.
        assertEquals(listOf("Ann Smith", "Anna Lee", "Bob Jones"), shownNames(activity))

        // Typing starts a search; the narrowed list is awaited because it comes through the back
        // end.
        activity.findViewById<EditText>(R.id.et_search_query).setText("ann")

        waitUntil("the search") { shownNames(activity).size == 2 }
        assertEquals(listOf("Ann Smith", "Anna Lee"), shownNames(activity))
        // The list was fetched with a GET to the contacts endpoint.
        assertTrue(server.received().any { it.startsWith("GET /api/MyContacts") })
    }

    @Test
    fun theAddButtonOpensTheFormWhoseSavedContactShowsInTheList() {
        val activity = openRoute<ContactsActivity>("CONTACTS_LIST_ROUTE")
        waitUntil("the contacts") { shownNames(activity).size == 3 }

        activity.findViewById<View>(R.id.btn_create_contact).performClick()
        // The add button starts the form for a result; the test checks the form's class and builds
        // it from that intent.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(CreateEditContactActivity::class.java.name, started.intent.component!!.className)
        val form = Robolectric.buildActivity(CreateEditContactActivity::class.java, started.intent).setup().get()
        form.findViewById<EditText>(R.id.et_first_name).setText("Carl")
        form.findViewById<EditText>(R.id.et_last_name).setText("Stone")
        form.findViewById<EditText>(R.id.et_email).setText("carl@stone.test")
        // The country picker is set to US before the ten-digit number is entered.
        form.findViewById<CountryCodePicker>(R.id.ccp_phone).setCountryForNameCode("US")
        form.findViewById<EditText>(R.id.et_phone).setText("2015550123")
        form.findViewById<EditText>(R.id.et_company).setText("Stone Gems")
        val save = form.findViewById<Button>(R.id.btn_save_contact)
        // Save becomes enabled only once the form accepts every field, so the click waits for it.
        waitUntil("save enabled") { save.isEnabled }
        save.performClick()
        waitUntil("the form's result") { shadowOf(form).resultCode == Activity.RESULT_OK }
        // Hands the form's own result back to the list, as returning from the form would.
        shadowOf(activity).receiveResult(started.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)

        val list = activity.findViewById<RecyclerView>(R.id.rv_contacts)
        waitUntil("the new contact") { list.adapter!!.itemCount == 4 }
        // The fourth row may lie below the screen, so the list scrolls to it before its text is
        // read from the laid-out children.
        list.scrollToPosition(3)
        waitUntil("the new contact shown") { shownNames(activity).last() == "Carl Stone" }
    }
}
