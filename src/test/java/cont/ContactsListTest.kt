package cont

import android.content.Context
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.contacts.impl.R
import com.zenvozo.contacts.impl.list.ContactsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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

    private fun shownNames(activity: ContactsActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_contacts)
        return (0 until list.childCount).map { texts(list.getChildAt(it)).first() }
    }

    @Test
    fun theRouteOpensMyContactsAndTypingNarrowsTheList() {
        val activity = openRoute<ContactsActivity>("CONTACTS_LIST_ROUTE")

        waitUntil("the contacts") { shownNames(activity).size == 3 }
        assertEquals(listOf("Ann Smith", "Anna Lee", "Bob Jones"), shownNames(activity))

        activity.findViewById<EditText>(R.id.et_search_query).setText("ann")

        waitUntil("the search") { shownNames(activity).size == 2 }
        assertEquals(listOf("Ann Smith", "Anna Lee"), shownNames(activity))
        assertTrue(server.received().any { it.startsWith("GET /api/MyContacts") })
    }
}
