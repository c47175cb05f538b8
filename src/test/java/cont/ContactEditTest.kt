package cont

import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.contacts.impl.R
import com.zenvozo.contacts.impl.create.CreateEditContactActivity
import com.zenvozo.contacts.impl.details.ContactDetailsActivity
import com.zenvozo.people.member_directory.IxdeTixActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.backend.MyContactsApiStandIn
import java.time.Duration

/** A contact's page: editing the contact, and opening the company of a contact who is a member. */
@Config(qualifiers = "w360dp-h1800dp")
@RunWith(RobolectricTestRunner::class)
class ContactEditTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = signedInStandIn(context)
        // The contact page's company comes through the directory's clients, which an earlier screen may have built.
        people.forgetPeopleClients()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Looked up on every use, so they always refer to the current test's server.
     */
    private val contacts get() = server.api(MyContactsApiStandIn::class.java)
    private val member get() = server.accounts().first { it.email == "member@example.test" }

    /**
     * Opens the details page by route and returns it only once the contact's name is shown.
     */
    private fun openContact(id: String): ContactDetailsActivity =
        openRoute<ContactDetailsActivity>("CONTACT_DETAILS_WITH_ID_ROUTE", id).also { page ->
            waitUntil("the contact") { page.findViewById<TextView>(R.id.tv_contact).text.isNotEmpty() }
        }

    @Test
    fun anEditedContactIsSavedAndShownOnItsPage() {
        val ann = contacts.addContact(member, "Ann", "Smith", "ann@acme.test", "Acme Diamonds")
        val page = openContact(ann.id)

        page.findViewById<android.view.View>(R.id.iv_edit_contact).performClick()
        val edit = shadowOf(page).nextStartedActivityForResult
        val form = Robolectric.buildActivity(CreateEditContactActivity::class.java, edit.intent).setup().get()
        // Runs the main looper through 300 ms of simulated time so the form can fill its fields
        // before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals("Ann", form.findViewById<EditText>(R.id.et_first_name).text.toString())
        form.findViewById<EditText>(R.id.et_last_name).setText("Levi")
        val save = form.findViewById<Button>(R.id.btn_save_contact)
        // Save becomes enabled only once the form accepts its input, so the click waits for that.
        waitUntil("save enabled") { save.isEnabled }
        save.performClick()

        waitUntil("the saved contact") { contacts.contactsOf(member).single().lastName == "Levi" }
        waitUntil("the form's answer") { shadowOf(form).resultCode == Activity.RESULT_OK && shadowOf(form).resultIntent != null }
        // The name is asserted right after the result is delivered, with no wait, so the page must
        // update within the result callback.
        shadowOf(page).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(form).resultIntent)
        assertEquals("Ann Levi", page.findViewById<TextView>(R.id.tv_contact).text.toString())
    }

    @Test
    fun theCompanyOfAMemberContactOpensInTheDirectory() {
        val contact = contacts.addContact(member, "Nora", "Stone", "new.member@example.test", "Stone Gems")
        val page = openContact(contact.id)

        val company = page.findViewById<TextView>(R.id.tv_company_value)
        // Waits for both the company text and its click listener; text alone would not mean the
        // link is wired.
        waitUntil("the company") { company.text.toString() == "Stone Gems" && company.hasOnClickListeners() }
        company.performClick()

        val opened = shadowOf(page).nextStartedActivity
        assertEquals(IxdeTixActivity::class.java.name, opened.component!!.className)
        // The directory activity receives the member's account id as a string extra.
        assertEquals("1002", opened.getStringExtra("account_id"))
    }
}
