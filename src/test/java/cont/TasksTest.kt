/*
 * Tests the tasks screen reached by its route. setUp stores two contacts with one reminder each,
 * one due three days ago and one due in five days, plus a note with no dates. The test expects two
 * rows, the upcoming one first. It then marks the overdue one done through its actions dialog,
 * checking both the stored status and that the done row sorts last. rows reads the list's texts
 * afresh each time it is called, so it reflects each change.
 */
package cont

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.contacts.impl.R
import com.zenvozo.contacts.impl.tasks.TasksActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.MyContactsApiStandIn
import java.util.Date

/** My Tasks: every task of every contact, grouped, and a task's status changed from the list. */
@RunWith(RobolectricTestRunner::class)
class TasksTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var contacts: MyContactsApiStandIn

    @Before
    fun setUp() {
        server = signedInStandIn(context)
        val member = server.accounts().first { it.email == "member@example.test" }
        contacts = server.api(MyContactsApiStandIn::class.java)
        // Milliseconds in a day: 24 × 3600 × 1000 = 86,400,000, used to set the due dates relative
        // to now.
        val day = 24 * 3600 * 1000L
        val ann = contacts.addContact(member, "Ann", "Smith", "ann@acme.test", "Acme Diamonds")
        val bob = contacts.addContact(member, "Bob", "Jones", "bob@brill.test", "Brill Gems")
        contacts.addEvent(member, ann.id, "reminder", "Send the price list", Date(System.currentTimeMillis() - 3 * day), null)
        contacts.addEvent(member, bob.id, "reminder", "Call about the parcel", Date(System.currentTimeMillis() + 5 * day), null)
        // A note with no dates is stored too. The screen is expected to show two task rows, not
        // three, so the note must not be listed.
        contacts.addEvent(member, bob.id, "note", "Not a task", null, null)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun rows(activity: TasksActivity): List<List<String>> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_tasks)
        // Children showing no text are dropped, so only rows with text count toward the expected
        // two.
        return (0 until list.childCount).map { texts(list.getChildAt(it)) }.filter { it.isNotEmpty() }
    }

    @Test
    fun theRouteListsAllTasksAndMarkingOneDoneMovesItToDone() {
        val activity = openRoute<TasksActivity>("TASKS_ROUTE")

        // The first lambda builds the failure message from the list's state and the requests the
        // server received, for when the two rows never appear.
        waitUntil("the tasks", {
            val rv = activity.findViewById<RecyclerView>(R.id.rv_tasks)
            "items=${rv.adapter?.itemCount} children=${rv.childCount} size=${rv.width}x${rv.height} vis=${rv.visibility} lm=${rv.layoutManager} rows=${rows(activity)} got=${server.received()}"
        }) { rows(activity).size == 2 }
        // The upcoming task is listed first and the overdue one second. Each row's texts hold its
        // group label, message and contact name.
        val upcoming = rows(activity)[0]
        assertTrue(upcoming.toString(), upcoming.containsAll(listOf("Upcoming", "Call about the parcel", "Bob Jones")))
        // "3 days ago" follows from the due date being set 3 × 86,400,000 ms before now.
        val overdue = rows(activity)[1]
        assertTrue(overdue.toString(), overdue.containsAll(listOf("Overdue", "Send the price list", "Ann Smith", "3 days ago")))

        // The overdue task's actions: mark as done.
        activity.findViewById<RecyclerView>(R.id.rv_tasks).getChildAt(1).findViewById<android.view.View>(R.id.iv_event_more).performClick()
        // The actions open as a DialogFragment, possibly after the click returns, so the test
        // waits for it.
        waitUntil("the actions") { activity.supportFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.first { it is DialogFragment } as DialogFragment
        dialog.requireView().findViewById<android.view.View>(R.id.cl_mark_as_done).performClick()

        // Once the status is saved, a row showing Done appears in the list.
        waitUntil("the saved status") { rows(activity).any { it.contains("Done") } }
        // Index 0 for both the contact and the event assumes the server lists them in the order
        // setUp added them, which makes this the overdue reminder.
        assertEquals("done", contacts.eventsOf(contacts.contactsOf(server.accounts().first { it.email == "member@example.test" })[0].id)[0].status)
        // Done tasks go after the open ones.
        assertTrue(rows(activity).last().containsAll(listOf("Done", "Send the price list")))
    }
}
