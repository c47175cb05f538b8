package cont

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.zenvozo.contacts.impl.R
import com.zenvozo.contacts.impl.details.ContactDetailsActivity
import com.zenvozo.contacts.impl.event.add.AddContactEventActivity
import com.zenvozo.contacts.impl.event.add.AddContactNoteFragment
import com.zenvozo.contacts.impl.event.add.AddContactTaskFragment
import com.zenvozo.contacts.impl.event.add.AddLogActivityFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.MyContactsApiStandIn

/** From a contact's timeline: log a call with a follow-up, write a note, add a task. */
@RunWith(RobolectricTestRunner::class)
class AddContactEventTest {

    /**
     * The application context, which the sign-in helper uses to reach the app's auth module.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var contacts: MyContactsApiStandIn
    private lateinit var contactId: String

    @Before
    fun setUp() {
        // Signing in comes first: it resets the contacts database and stores a token before any
        // screen asks the back end for data.
        server = signedInStandIn(context)
        // first throws if the account is missing, so setup fails before any screen is built.
        val member = server.accounts().first { it.email == "member@example.test" }
        contacts = server.api(MyContactsApiStandIn::class.java)
        // Created on the server only; the app sees it when the details screen loads it.
        contactId = contacts.addContact(member, "Ann", "Smith", "ann@acme.test", "Acme Diamonds").id
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The contact's page, then its add button, as the user taps them. */
    private fun openAddEvent(): AddContactEventActivity = startAddEvent().get()

    /**
     * Returns the controller rather than the activity, so a test can recreate the activity, as the
     * rotation test does.
     */
    private fun startAddEvent(): org.robolectric.android.controller.ActivityController<AddContactEventActivity> {
        val details = openRoute<ContactDetailsActivity>("CONTACT_DETAILS_WITH_ID_ROUTE", contactId)
        // The add button is tapped only once the name is shown, that is, once the contact has
        // loaded.
        waitUntil("the contact") { details.findViewById<android.widget.TextView>(R.id.tv_contact).text.isNotEmpty() }
        details.findViewById<View>(R.id.btn_add_event).performClick()
        // The details screen starts the add screen for a result, but Robolectric only records that
        // intent, so the test builds the activity from it.
        val intent = shadowOf(details).nextStartedActivityForResult.intent
        // setup runs create, start, resume and visible, so the pager and its first tab exist when
        // the controller is returned.
        return org.robolectric.Robolectric.buildActivity(AddContactEventActivity::class.java, intent).setup()
    }

    /** The tab's page, once the pager has made it. */
    private fun page(activity: AddContactEventActivity, index: Int, type: Class<*>): View {
        // Setting currentItem makes the pager create that tab's fragment, which may appear only
        // after the main looper runs; hence the wait below.
        activity.findViewById<ViewPager>(R.id.vp_contact_events).currentItem = index
        // Waits for a fragment of the given class whose view exists, since the tab's fields cannot
        // be found before its view is created.
        waitUntil("the tab") { activity.supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        // Returns the root view of the first fragment of that class; callers look up the tab's
        // fields in it.
        return activity.supportFragmentManager.fragments.first { type.isInstance(it) }.requireView()
    }

    @Test
    fun loggingACallWithAFollowUpSavesTheCallWithItsReminder() {
        val activity = openAddEvent()
        // Tab 0 is the call log; ticking the follow-up box asks for a reminder to be saved with
        // the call.
        val log = page(activity, 0, AddLogActivityFragment::class.java)
        log.findViewById<EditText>(R.id.et_log_description).setText("Asked for two oval stones")
        log.findViewById<android.widget.CheckBox>(R.id.checkbox_create_task_to_follow_up).isChecked = true
        log.findViewById<View>(R.id.fl_save).performClick()

        waitUntil("the saved call") { contacts.eventsOf(contactId).isNotEmpty() }
        val call = contacts.eventsOf(contactId).single()
        assertEquals("log_call", call.type)
        assertEquals("Asked for two oval stones", call.message)
        assertTrue(call.hasReminder)
        // Both the follow-up date and the call date must reach the server; their exact values are
        // not checked.
        assertTrue(call.reminderDate != null && call.logEventDate != null)
        // The screen reports success only after the save has been answered, so the result code is
        // awaited rather than asserted at once.
        waitUntil("the result") { shadowOf(activity).resultCode == android.app.Activity.RESULT_OK }
    }

    @Test
    fun aNoteAndATaskAreSavedWithTheirTypes() {
        val activity = openAddEvent()
        // Tab 1 is the note and tab 2 the task, both in the same activity.
        val note = page(activity, 1, AddContactNoteFragment::class.java)
        // Save stays off until there is text.
        assertTrue(!note.findViewById<View>(R.id.fl_save).isEnabled)
        note.findViewById<EditText>(R.id.et_note).setText("Prefers GIA certificates")
        note.findViewById<View>(R.id.fl_save).performClick()
        waitUntil("the note") { contacts.eventsOf(contactId).any { it.type == "note" } }

        // The same activity moves on to the task tab; the note saved above stays among the
        // contact's events.
        val task = page(activity, 2, AddContactTaskFragment::class.java)
        task.findViewById<EditText>(R.id.et_task_description).setText("Send the price list")
        task.findViewById<View>(R.id.fl_save).performClick()
        // A task is stored with the type reminder, so the wait looks for that type.
        waitUntil("the task") { contacts.eventsOf(contactId).any { it.type == "reminder" } }

        val saved = contacts.eventsOf(contactId).first { it.type == "reminder" }
        assertEquals("Send the price list", saved.message)
        // A new task starts as to-do and has a reminder date, even though the test sets none.
        assertEquals("to-do", saved.status)
        assertTrue(saved.hasReminder && saved.reminderDate != null)
        assertEquals("Prefers GIA certificates", contacts.eventsOf(contactId).first { it.type == "note" }.message)
    }

    @Test
    fun aSaveTheServerRefusesShowsTheErrorAndKeepsTheFormOpen() {
        val activity = openAddEvent()
        // Meanwhile the contact was deleted (on another device): the server no longer knows it.
        val member = server.accounts().first { it.email == "member@example.test" }
        // The delete is sent over HTTP with the app's own bearer token, so the server treats it as
        // coming from the same signed-in member.
        server.api(MyContactsApiStandIn::class.java).let { api ->
            java.net.URL(server.baseUrl() + "/api/MyContacts/$contactId").openConnection().run {
                this as java.net.HttpURLConnection
                requestMethod = "DELETE"
                setRequestProperty("Authorization", "Bearer " + app.auth2.AuthModule.provideAuthDataSource(context).token.accessToken)
                // check throws unless the server answered 200, which stops the test before the
                // form is used.
                check(responseCode == 200)
            }
            // The member has no contacts left, so the save below targets a contact the server no
            // longer has.
            assertTrue(api.contactsOf(member).isEmpty())
        }
        val note = page(activity, 1, AddContactNoteFragment::class.java)
        note.findViewById<EditText>(R.id.et_note).setText("Prefers GIA certificates")
        note.findViewById<View>(R.id.fl_save).performClick()

        // Waits for any toast, then checks it is the app's generic unknown-error text.
        waitUntil("the error") { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(com.zenvozo.base.presentation.R.string.unknown_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // After the refusal the form stays open and the result stays cancelled, so no save is
        // reported to the caller.
        assertTrue(!activity.isFinishing)
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun turningTheScreenOnTheFirstTabKeepsTheTaskTabWorking() {
        // The task tab's page was never made before the turn: the pager had shown only the first tab.
        val controller = startAddEvent()
        // recreate destroys and rebuilds the activity as a configuration change would, restoring
        // its fragments from saved state.
        controller.recreate()

        // Tab 2 is made for the first time in the rebuilt activity; the test passes only if its
        // save still reaches the server.
        val task = page(controller.get(), 2, AddContactTaskFragment::class.java)
        task.findViewById<EditText>(R.id.et_task_description).setText("Send the price list")
        task.findViewById<View>(R.id.fl_save).performClick()
        // Both type and text must match, so only this task ends the wait.
        waitUntil("the task") { contacts.eventsOf(contactId).any { it.type == "reminder" && it.message == "Send the price list" } }
    }
}
