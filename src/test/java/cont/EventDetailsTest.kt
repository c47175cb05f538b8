/*
 * Tests the screen for one timeline event. setUp stores a contact and a meeting event an hour in
 * the past for the signed-in account. openEvent goes through the contact's details route, taps the
 * event row and builds the details activity from the intent that tap started. Each test then acts
 * on that screen and checks what the server holds. One test edits and saves the message, expecting
 * the type kept and an OK result. The other confirms the delete dialog, expecting the event gone
 * and the screen finishing.
 */
package cont

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.contacts.impl.R
import com.zenvozo.contacts.impl.details.ContactDetailsActivity
import com.zenvozo.contacts.impl.event.details.EventTaskDetailsActivity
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
import java.util.Date

/** An event opened from the timeline: its message edited and saved, or the event deleted. */
@RunWith(RobolectricTestRunner::class)
class EventDetailsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var contacts: MyContactsApiStandIn
    private lateinit var contactId: String

    @Before
    fun setUp() {
        server = signedInStandIn(context)
        val member = server.accounts().first { it.email == "member@example.test" }
        contacts = server.api(MyContactsApiStandIn::class.java)
        contactId = contacts.addContact(member, "Ann", "Smith", "ann@acme.test", "Acme Diamonds").id
        // The date in the last slot is 3,600,000 ms, one hour, before now. The slot the task tests
        // fill with a due date is null here, which fits the empty task row on the details screen.
        contacts.addEvent(member, contactId, "log_meeting", "Met at the fair", null, Date(System.currentTimeMillis() - 3600_000L))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Robolectric records started activities instead of launching them, so the event screen is
     * built by hand from the intent the row tap produced.
     */
    private fun openEvent(): EventTaskDetailsActivity {
        val details = openRoute<ContactDetailsActivity>("CONTACT_DETAILS_WITH_ID_ROUTE", contactId)
        val list = details.findViewById<RecyclerView>(R.id.rv_events)
        // The first row holds the (empty) task list; the event follows.
        waitUntil("the event row") { list.childCount >= 2 }
        list.getChildAt(1).performClick()
        // nextStartedActivityForResult is read because the row opens the screen for a result. This
        // is what gives the edit test a result code to check later.
        val intent = shadowOf(details).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(EventTaskDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun editingTheMessageSavesItAndKeepsTheRest() {
        val activity = openEvent()
        assertEquals("Met at the fair", activity.findViewById<EditText>(R.id.tv_event_message).text.toString())
        // Only the start of the summary line is checked, so whatever follows it does not affect
        // the test.
        assertTrue(texts(activity.window.decorView).any { it.startsWith("You logged a meeting on") })

        activity.findViewById<View>(R.id.iv_edit_contact).performClick()
        // Save only once the text differs.
        assertTrue(!activity.findViewById<View>(R.id.fl_save).isEnabled)
        activity.findViewById<EditText>(R.id.tv_event_message).setText("Met at the fair; wants ovals")
        assertTrue(activity.findViewById<View>(R.id.fl_save).isEnabled)
        activity.findViewById<View>(R.id.fl_save).performClick()

        // The saved message is polled for. single() also fails if editing added a second event
        // instead of changing this one.
        waitUntil("the saved event") { contacts.eventsOf(contactId).single().message == "Met at the fair; wants ovals" }
        // The type is still the one setUp gave, so saving the message leaves the event's other
        // fields as they were.
        assertEquals("log_meeting", contacts.eventsOf(contactId).single().type)
        // The screen sets RESULT_OK for the details screen that started it for a result in
        // openEvent.
        waitUntil("the result") { shadowOf(activity).resultCode == android.app.Activity.RESULT_OK }
        // After a save, Save is hidden, not just disabled.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fl_save).visibility)
    }

    @Test
    fun deletingAfterConfirmationRemovesTheEventAndCloses() {
        val activity = openEvent()
        // Deleting does not remove the event at once; it first shows a confirmation dialog.
        activity.findViewById<View>(R.id.iv_delete_contact).performClick()
        // The dialog is a DialogFragment added through the fragment manager, possibly after the
        // click returns, so the test waits for it.
        waitUntil("the confirmation") { activity.supportFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.first { it is DialogFragment } as DialogFragment
        // The confirm button's id comes from the base presentation module's R, not the contacts
        // module's, because the dialog's layout belongs to that module.
        dialog.requireView().findViewById<View>(com.zenvozo.base.presentation.R.id.tv_confirm).performClick()

        // The event is expected gone from the server first, and the screen to finish after; both
        // are waited for in that order.
        waitUntil("the deletion") { contacts.eventsOf(contactId).isEmpty() }
        waitUntil("the screen to close") { activity.isFinishing }
    }
}
