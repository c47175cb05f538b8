/*
 * Drives sharing with a contact. openShareToContact shows the share-type dialog on a bare host,
 * taps "my contacts", checks that the intent targets ShareItemActivity, and builds that activity
 * through a controller kept in screen. The tests seed contacts through the contacts API of a
 * server started for each test before signIn, and read shares and saved contacts back from the
 * same server. The list on screen is read through contactNames. A new contact is made by launching
 * CreateEditContactActivity for result and passing its result back with receiveResult.
 */
package chat

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.hbb20.CountryCodePicker
import com.zenvozo.R
import com.zenvozo.contacts.impl.create.CreateEditContactActivity
import com.zenvozo.share.impl.ChooseShareTypeDialogFragment
import com.zenvozo.share.impl.ShareItemActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendServer
import stubs.backend.MyContactsApiStandIn
import stubs.backend.ShareApiStandIn

/**
 * Sharing a diamond with one of the member's contacts from the details' share dialog (route
 * SHARE_ITEM_TO_CONTACT): the member's contacts are searched, one is picked, and the share with the
 * member's message reaches the back end for that contact; a name not among them becomes a new contact.
 */
@RunWith(RobolectricTestRunner::class)
class ShareToContactTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started fresh in setUp and stopped last in tearDown.
     */
    private lateinit var server: BackendServer
    private lateinit var account: BackendServer.Account
    /**
     * Set only by openShareToContact, and kept so that tearDown can take the screen through the
     * end of its lifecycle.
     */
    private lateinit var screen: ActivityController<ShareItemActivity>

    @Before
    fun setUp() {
        server = startBackend(context)
        account = signIn(context, server)
    }

    @After
    fun tearDown() {
        // The isInitialized check lets tearDown run for a test that failed before the screen was
        // built; the screen is destroyed before the server is stopped.
        if (::screen.isInitialized) screen.pause().stop().destroy()
        server.stop()
    }

    /** What the details screen does on its share button, then the member's pick of "my contacts". */
    private fun openShareToContact(): ShareItemActivity {
        val details = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ChooseShareTypeDialogFragment.show(101L, "Diamond", 1000.0, "Gem Co", 2002L, details.supportFragmentManager)
        // Runs the pending fragment transaction so the dialog can be found under its tag, the
        // class name.
        ShadowLooper.idleMainLooper()
        val dialog = details.supportFragmentManager.findFragmentByTag(ChooseShareTypeDialogFragment::class.java.name) as ChooseShareTypeDialogFragment
        dialog.requireView().findViewById<TextView>(R.id.tv_share_contacts).performClick()
        val intent = shadowOf(details).nextStartedActivity
        assertEquals(ShareItemActivity::class.java.name, intent.component!!.className)
        // Built through a controller rather than ActivityScenario so that tearDown can drive its
        // lifecycle.
        screen = Robolectric.buildActivity(ShareItemActivity::class.java, intent).setup()
        return screen.get()
    }

    private fun contactNames(activity: ShareItemActivity): List<String> =
        rowsOf(activity.findViewById<RecyclerView>(R.id.rv_contacts)).map { it.findViewById<TextView>(R.id.tv_contact_name).text.toString() }

    @Test
    fun aDiamondIsSharedWithThePickedContact() {
        val contacts = server.api(MyContactsApiStandIn::class.java)
        // The id of this returned contact is what the share must carry as its contactId.
        val ann = contacts.addContact(account, "Ann", "Smith", "ann@acme.test", "Acme Diamonds")
        contacts.addContact(account, "Ben", "Cole", "ben@cole.test", "Cole Gems")
        val share = openShareToContact()
        // containsAll rather than equality, so other rows in the list do not fail the wait.
        waitFor("the member's contacts") { contactNames(share).containsAll(listOf("Ann Smith", "Ben Cole")) }

        // first throws if no row shows that name.
        rowsOf(share.findViewById(R.id.rv_contacts)).first { it.findViewById<TextView>(R.id.tv_contact_name).text.toString() == "Ann Smith" }.performClick()
        // Lets the work the selection posted run before the picked name is read back.
        ShadowLooper.idleMainLooper()
        assertEquals("Ann Smith", share.findViewById<TextView>(R.id.tv_contact_name).text.toString())
        share.findViewById<EditText>(R.id.et_message).setText("The oval we spoke about")
        share.findViewById<View>(R.id.btn_do_share).performClick()

        val shares = server.api(ShareApiStandIn::class.java)
        waitFor("the share at the back end") { shares.shares(account.accountId).isNotEmpty() }
        val shared = shares.shares(account.accountId).single()
        // Comparing one list checks four things together: kind "private", the picked contact's id,
        // item 101 from the dialog and the typed message.
        assertEquals(listOf("private", ann.id, 101L, "The oval we spoke about"), listOf(shared.kind, shared.contactId, shared.itemId, shared.sellerComment))
    }

    @Test
    fun typingANameSearchesTheContactsAndOffersItAsANewContact() {
        val contacts = server.api(MyContactsApiStandIn::class.java)
        contacts.addContact(account, "Ann", "Smith", "ann@acme.test", "Acme Diamonds")
        contacts.addContact(account, "Ben", "Cole", "ben@cole.test", "Cole Gems")
        val share = openShareToContact()
        // Both seeded contacts must be listed before the search, so that the later result reflects
        // the query.
        waitFor("the member's contacts") { contactNames(share).size == 2 }

        share.findViewById<EditText>(R.id.et_search_query).setText("Cole")
        // Equality here means only the matching contact is left after the search.
        waitFor("the search's result") { contactNames(share) == listOf("Ben Cole") }
        assertEquals(View.VISIBLE, share.findViewById<View>(R.id.g_new_contact).visibility)
        // The new-contact row repeats the query exactly as typed.
        assertEquals("Cole", share.findViewById<TextView>(R.id.tv_new_contact_name).text.toString())
    }

    @Test
    fun aNewContactMadeFromTheSearchIsSavedAndListedToShareWith() {
        val share = openShareToContact()
        // A query that matches no contact; this address later appears prefilled in the form's
        // email field.
        share.findViewById<EditText>(R.id.et_search_query).setText("carl@stone.test")
        waitFor("the new-contact offer") { share.findViewById<View>(R.id.g_new_contact).visibility == View.VISIBLE }
        share.findViewById<View>(R.id.tv_new_contact).performClick()

        // The tap launches the form for result; taking its intent here gives receiveResult the
        // request it answers.
        val formIntent = shadowOf(share).nextStartedActivityForResult.intent
        assertEquals(CreateEditContactActivity::class.java.name, formIntent.component!!.className)
        val form = Robolectric.buildActivity(CreateEditContactActivity::class.java, formIntent).setup().get()
        assertEquals("carl@stone.test", form.findViewById<EditText>(R.id.et_email).text.toString())
        form.findViewById<EditText>(R.id.et_first_name).setText("Carl")
        form.findViewById<EditText>(R.id.et_last_name).setText("Stone")
        form.findViewById<CountryCodePicker>(R.id.ccp_phone).setCountryForNameCode("US")
        form.findViewById<EditText>(R.id.et_phone).setText("2015550123")
        val save = form.findViewById<Button>(R.id.btn_save_contact)
        // Save becomes enabled only after the fields above are filled, so the test waits on it.
        waitFor("save enabled") { save.isEnabled }
        save.performClick()
        // The form's result code is polled until it reads RESULT_OK; the server lookup below shows
        // that the save reached the back end.
        waitFor("the contact saved") { shadowOf(form).resultCode == Activity.RESULT_OK }
        // Hands the form's result code and data back to the share screen, as the platform does
        // when the form returns.
        shadowOf(share).receiveResult(formIntent, shadowOf(form).resultCode, shadowOf(form).resultIntent)

        assertEquals("Contact saved successfully", ShadowToast.getTextOfLatestToast())
        // The new contact then shows as the only search result for its address.
        waitFor("the new contact in the search") { contactNames(share) == listOf("Carl Stone") }
        // The server holds exactly one contact, the new one.
        assertEquals(listOf("Carl"), server.api(MyContactsApiStandIn::class.java).contactsOf(account).map { it.firstName })
    }
}
