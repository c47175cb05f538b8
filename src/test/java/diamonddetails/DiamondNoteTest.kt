/*
 * Robolectric tests of the note dialog opened from the details screen, checking both what the
 * dialog sends and what the server then holds. Each test starts its own signed-in server and opens
 * the details through the route. openNote taps the note button and waits for a resumed
 * DiamondNoteDialog among the activity's fragments and their direct children. The save test types
 * a text, picks a colour from a popup window, and checks the stored note and the reloaded screen.
 * The delete test stores a note first and confirms the deletion in an alert dialog.
 */
package diamonddetails

import android.app.Application
import android.os.Looper
import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.gartanix.specs.DiamondIdSpec
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.diamonds.impl.legacy.DiamondDetailsActivity
import com.zenvozo.diamonds.impl.widget.note.DiamondNoteDialog
import dia.resetSearchProviders
import dia.startSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import app.di4.SearchModule
import com.zenvozo.diamonds.api.network.request.DiamondNote
import stubs.backend.BackendServer
import stubs.backend.DiamondApiStandIn
import stubs.backend.DiamondSearchApiStandIn

/** The personal note of the details screen: its note button opens DiamondNoteDialog. */
@RunWith(RobolectricTestRunner::class)
class DiamondNoteTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private var diamondId = 0

    @Before
    fun setUp() {
        server = startSignedIn(app)
        resetSearchProviders()
        diamondId = server.api(DiamondSearchApiStandIn::class.java).ids().first()
    }

    @After
    fun tearDown() = server.stop()

    private fun open(): DiamondDetailsActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigateWithSpec("diamond details", host, Holder(DiamondIdSpec(diamondId)))
        val activity = Robolectric.buildActivity(DiamondDetailsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The stock number fills only after the diamond loads, so the note button acts on a loaded
        // diamond.
        awaitUntil { activity.findViewById<TextView>(R.id.tv_stock_number).text.isNotEmpty() }
        return activity
    }

    /**
     * Returns the dialog's root view so the tests can reach its fields. The !! throws only if the
     * wait timed out before the dialog resumed.
     */
    private fun openNote(activity: DiamondDetailsActivity): View {
        activity.findViewById<View>(R.id.btn_note).performClick()
        awaitUntil { noteDialog(activity) != null }
        return noteDialog(activity)!!.requireView()
    }

    /**
     * Looks only one level deep, at the activity's fragments and their children. Only a resumed
     * dialog counts, so a dismissed one gives null.
     */
    private fun noteDialog(activity: DiamondDetailsActivity): DiamondNoteDialog? =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<DiamondNoteDialog>().firstOrNull { it.isResumed }

    private fun awaitUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aNoteWithItsCategoryReachesTheBackEndAndShowsAgain() {
        val activity = open()
        var dialog = openNote(activity)
        val save = dialog.findViewById<View>(R.id.btn_save)
        // Save is disabled while the text is empty and enabled once a text is typed.
        assertFalse(save.isEnabled)

        dialog.findViewById<EditText>(R.id.et_personal_note).setText("Check the girdle")
        assertTrue(save.isEnabled)
        // The colour row opens a PopupWindow, and Robolectric's application shadow keeps the
        // latest one shown.
        dialog.findViewById<View>(R.id.ll_container_color).performClick()
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        // Picking blue closes the popup and sets the category that is sent as "Blue Category".
        popup.contentView.findViewById<View>(R.id.btn_note_category_blue).performClick()
        assertFalse(popup.isShowing)
        save.performClick()

        val notes = server.api(DiamondApiStandIn::class.java)
        // The save is posted asynchronously, so the test waits for the server to hold a note.
        awaitUntil { notes.notes().isNotEmpty() }
        val note = notes.notes().single()
        // The note's fields are diamondId, note and noteType.
        assertEquals(diamondId, note.get("diamondId").asInt)
        assertEquals("Check the girdle", note.get("note").asString)
        assertEquals("Blue Category", note.get("noteType").asString)

        // The screen reloads the diamond with its note: the category's colour shows, and the
        // dialog opens again on the saved text.
        val backImage = activity.findViewById<View>(R.id.back_image)
        awaitUntil { backImage.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, backImage.visibility)
        // Every dialog fragment is dismissed, allowing state loss, so the dialog opened next is a
        // new one and noteDialog finds only it.
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
        dialog = openNote(activity)
        assertEquals("Check the girdle", dialog.findViewById<EditText>(R.id.et_personal_note).text.toString())
    }

    @Test
    fun aStoredNoteIsDeletedAfterTheConfirmation() {
        // The note is stored before the screen opens, so the details load with it. blockingAwait
        // waits for the save to finish.
        SearchModule.provideDiamondsNetworkService(app).saveNote(DiamondNote().apply {
            // Inside apply, diamondId means the note's field, so the test's id is named through
            // this@DiamondNoteTest.
            this.diamondId = this@DiamondNoteTest.diamondId.toLong()
            noteText = "Hold for client"
            noteCategory = "Red Category"
        }).blockingAwait()
        val activity = open()
        val dialog = openNote(activity)
        assertEquals("Hold for client", dialog.findViewById<EditText>(R.id.et_personal_note).text.toString())

        dialog.findViewById<View>(R.id.btn_note_delete).performClick()
        // Delete asks for confirmation in a platform AlertDialog from android.app, which is the
        // kind ShadowAlertDialog tracks.
        awaitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val notes = server.api(DiamondApiStandIn::class.java)
        // The wait ends only when both hold: the server has no notes, and no note dialog is
        // resumed.
        awaitUntil { notes.notes().isEmpty() && noteDialog(activity) == null }
        assertTrue(notes.notes().isEmpty())
        assertEquals(null, noteDialog(activity))
    }
}
