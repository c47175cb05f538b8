package cont

import android.content.Context
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.contacts.impl.R
import com.zenvozo.contacts.impl.details.ContactDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.backend.MyContactsApiStandIn
import java.util.Date

/** A contact's page, opened by its route: the contact's details and its timeline of tasks and events. */
// A tall screen, so the whole timeline is laid out at once.
@Config(qualifiers = "w360dp-h1800dp")
@RunWith(RobolectricTestRunner::class)
class ContactDetailsTest {

    /**
     * Used by the sign-in helper to reach the app's auth module.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started in setUp and stopped in tearDown, once per test.
     */
    private lateinit var server: BackendServer
    /**
     * Id of the contact created in setUp; every test opens its page.
     */
    private lateinit var contactId: String

    @Before
    fun setUp() {
        server = signedInStandIn(context)
        val member = server.accounts().first { it.email == "member@example.test" }
        val contacts = server.api(MyContactsApiStandIn::class.java)
        val ann = contacts.addContact(member, "Ann", "Smith", "ann@acme.test", "Acme Diamonds")
        ann.phoneNumber = "+1 212 555 0100"
        ann.address = "5 Diamond Row, New York"
        contactId = ann.id
        // One day in milliseconds, 24 × 3600 × 1000 = 86,400,000, used to place events relative to
        // now.
        val day = 24 * 3600 * 1000L
        // The call gets a date two days back, the task one three days ahead and the note neither,
        // covering past, undated and future entries.
        contacts.addEvent(member, contactId, "log_call", "Asked for two oval stones", null, Date(System.currentTimeMillis() - 2 * day))
        contacts.addEvent(member, contactId, "note", "Prefers GIA certificates", null, null)
        contacts.addEvent(member, contactId, "reminder", "Send the price list", Date(System.currentTimeMillis() + 3 * day), null)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Collects texts from the rows the recycler view has laid out as children, not from its
     * adapter, so only rows actually laid out count.
     */
    private fun timelineTexts(activity: ContactDetailsActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_events)
        return (0 until list.childCount).flatMap { texts(list.getChildAt(it)) }
    }

    @Test
    fun theRouteOpensTheContactWithItsDetailsTasksAndEvents() {
        val activity = openRoute<ContactDetailsActivity>("CONTACT_DETAILS_WITH_ID_ROUTE", contactId)

        waitUntil("the contact") { activity.findViewById<android.widget.TextView>(R.id.tv_contact).text.isNotEmpty() }
        assertEquals("Ann Smith", activity.findViewById<android.widget.TextView>(R.id.tv_contact).text.toString())
        assertEquals("ann@acme.test", activity.findViewById<android.widget.TextView>(R.id.tv_contact_email).text.toString())
        assertEquals("+1 212 555 0100", activity.findViewById<android.widget.TextView>(R.id.tv_phone_value).text.toString())
        assertEquals("5 Diamond Row, New York", activity.findViewById<android.widget.TextView>(R.id.tv_address_value).text.toString())
        // Not a member: no company block.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.g_company_details).visibility)

        // The describe lambda runs only on timeout, dumping the list's state and the requests
        // received to show why rows were missing.
        waitUntil("the timeline", {
            val rv = activity.findViewById<RecyclerView>(R.id.rv_events)
            "items=${rv.adapter?.itemCount} children=${rv.childCount} size=${rv.width}x${rv.height} vis=${rv.visibility} lm=${rv.layoutManager} rows=${timelineTexts(activity)} got=${server.received()}"
        }) { timelineTexts(activity).any { it.contains("Prefers GIA certificates") } }
        // The note's arrival means the list has loaded; the other rows are then checked on one
        // snapshot, and each failure message shows all the texts.
        val timeline = timelineTexts(activity)
        assertTrue(timeline.toString(), timeline.any { it == "Send the price list" })
        // The call row's text is a fixed phrase followed by a date, so only the prefix is
        // compared.
        assertTrue(timeline.toString(), timeline.any { it.startsWith("You logged a call on") })
        assertTrue(timeline.toString(), timeline.any { it == "Asked for two oval stones" })
        assertTrue(timeline.toString(), timeline.any { it == "You wrote a note" })
        // Tasks and events come from two separate POST requests, and both must have been sent.
        assertTrue(server.received().contains("POST /api/myContacts/task/list/$contactId"))
        assertTrue(server.received().contains("POST /api/myContacts/v2/event/list/$contactId"))
    }

    @Test
    fun deletingTheContactAfterConfirmationRemovesItAndClosesThePage() {
        val activity = openRoute<ContactDetailsActivity>("CONTACT_DETAILS_WITH_ID_ROUTE", contactId)
        waitUntil("the contact") { activity.findViewById<android.widget.TextView>(R.id.tv_contact).text.isNotEmpty() }

        // Tapping delete only opens a confirmation dialog; nothing is removed until its confirm
        // button is tapped.
        activity.findViewById<View>(R.id.iv_delete_contact).performClick()
        waitUntil("the confirmation") { activity.supportFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.first { it is DialogFragment } as DialogFragment
        // The dialog's layout belongs to the base presentation module, so its confirm id comes
        // from that module's R class.
        dialog.requireView().findViewById<View>(com.zenvozo.base.presentation.R.id.tv_confirm).performClick()

        waitUntil("the page to close") { activity.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
        val member = server.accounts().first { it.email == "member@example.test" }
        assertTrue(server.api(MyContactsApiStandIn::class.java).contactsOf(member).isEmpty())
        assertTrue(server.received().contains("DELETE /api/MyContacts/$contactId"))
    }

    @Test
    fun aNewPhotoIsUploadedAsTheContactsProfileImage() {
        val activity = openRoute<ContactDetailsActivity>("CONTACT_DETAILS_WITH_ID_ROUTE", contactId)
        waitUntil("the contact") { activity.findViewById<android.widget.TextView>(R.id.tv_contact).text.isNotEmpty() }

        // The edit-image button asks for a picture with ACTION_GET_CONTENT; the next line captures
        // that request.
        activity.findViewById<View>(R.id.iv_edit_image).performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The gallery hands back a picture.
        val picture = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
        val bytes = java.io.ByteArrayOutputStream().also { picture.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val uri = android.net.Uri.parse("content://media/external/images/media/77")
        // Registers the bytes under the URI on the shadow content resolver, so opening that URI in
        // the app returns them.
        shadowOf(activity.contentResolver).registerInputStream(uri, java.io.ByteArrayInputStream(bytes))
        // Delivers the URI as the answer to the captured request, as a gallery would.
        shadowOf(activity).receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))

        val contacts = server.api(MyContactsApiStandIn::class.java)
        waitUntil("the upload") { contacts.contactsOf(server.accounts().first { it.email == "member@example.test" }).single().profileImageId != null }
        val imageId = contacts.contactsOf(server.accounts().first { it.email == "member@example.test" }).single().profileImageId
        // The stored image must hold bytes, and the upload must have been posted to the contact's
        // ProfileImage path.
        assertTrue(server.api(stubs.backend.ProfileImageApiStandIn::class.java).image(imageId)!!.isNotEmpty())
        assertTrue(server.received().contains("POST /api/MyContacts/$contactId/ProfileImage"))
    }
}
