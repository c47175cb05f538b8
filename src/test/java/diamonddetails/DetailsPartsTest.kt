/*
 * Exercises three detail widgets on a bare themed AppCompatActivity, with no server involved. The
 * dialog tests collect fragment results through listeners registered on the host's fragment
 * manager and run the main looper after each show or click, so that dismissals and result delivery
 * take effect. The media viewer test checks the counter text and pager state directly. Each test
 * gets a fresh host because JUnit creates a new instance of the class for every test.
 */
package diamonddetails

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.widget.DiamondMediaScrollViewer
import com.zenvozo.diamonds.impl.widget.ReportIncorrectListingsDialogFragment
import com.zenvozo.diamonds.impl.widget.note.DeletePersonalNoteDialogFragment
import media.model.ImagePreview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The parts of a diamond's details that stand on their own: the report of an incorrect listing,
 * the question before a personal note is deleted, and the media viewer's pages and counter.
 */
@RunWith(RobolectricTestRunner::class)
class DetailsPartsTest {

    /**
     * Set up when the test instance is created. The AppCompat theme is applied before any dialog
     * or view inflates on this host.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().apply {
        setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
    }

    /**
     * Registers a listener for the key with the host as its lifecycle owner. It returns a list
     * that fills as results arrive, so it must be called before the dialog sends anything.
     */
    private fun results(key: String): MutableList<Bundle> {
        val seen = mutableListOf<Bundle>()
        host.supportFragmentManager.setFragmentResultListener(key, host) { _, result -> seen += result }
        return seen
    }

    @Test
    fun anIncorrectListingReportIsSentOnlyWithAComment() {
        val sent = results("ENTER_COMMENT_REQUEST_KEY")
        val dialog = ReportIncorrectListingsDialogFragment.newInstance()
        dialog.show(host.supportFragmentManager, "report")
        shadowOf(Looper.getMainLooper()).idle()
        val send = dialog.binding.btnSend
        // Sending is disabled while the comment is empty.
        assertFalse(send.isEnabled)

        dialog.binding.etComment.setText("The colour is H, not G")
        assertTrue(send.isEnabled)
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("The colour is H, not G"), sent.map { it.getString("report_incorrect_listing_comment") })
        // Sending also dismisses the dialog.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun deletingAPersonalNoteAsksFirstAndHandsOnTheNoteId() {
        val confirmed = results("CONFIRM_DELETE")
        DeletePersonalNoteDialogFragment.newInstance(42L).show(host.supportFragmentManager, "delete")
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The negative button delivers nothing under CONFIRM_DELETE.
        assertTrue(confirmed.isEmpty())

        // Reuses the tag "delete". An id of -1 is still handed on unchanged when the user
        // confirms.
        DeletePersonalNoteDialogFragment.newInstance(-1L).show(host.supportFragmentManager, "delete")
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(-1L), confirmed.map { it.getLong("personal_note_id_bundle_key") })
    }

    @Test
    fun theMediaViewerCountsTheDiamondsMediaAndHidesWithoutAny() {
        val viewer = DiamondMediaScrollViewer(host)
        host.setContentView(viewer)
        val opened = mutableListOf<String>()
        val diamond = Diamond().apply {
            files!!.v360LinkUrl = "https://media.example.test/v360/1001"
            mediaItems = listOf(
                ImagePreview("https://media.example.test/1001-small.jpg", "https://media.example.test/1001.jpg"),
                ImagePreview("https://media.example.test/1001-side.png", "https://media.example.test/1001-side.png"),
            )
        }
        viewer.showDiamond(diamond, { opened += it }, { _, _ -> })
        shadowOf(Looper.getMainLooper()).idle()
        // The count is the two media items plus the 360 link, so three. The counter is 1-based,
        // which makes the first page "1/3".
        assertEquals("1/3", viewer.findViewById<TextView>(R.id.tv_media_counter).text.toString())
        assertEquals(View.VISIBLE, viewer.findViewById<View>(R.id.image_holder).visibility)
        viewer.findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2/3", viewer.findViewById<TextView>(R.id.tv_media_counter).text.toString())

        // This viewer is never attached to the activity, and its state is checked right after
        // showDiamond.
        val bare = DiamondMediaScrollViewer(host)
        bare.showDiamond(Diamond().apply { files = null }, {}, { _, _ -> })
        assertEquals(View.GONE, bare.findViewById<View>(R.id.image_holder).visibility)
        // With files set to null, the pager gets no adapter and the image holder is hidden.
        assertNull(bare.findViewById<ViewPager>(R.id.viewPager).adapter)
    }
}
