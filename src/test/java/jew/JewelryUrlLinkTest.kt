/*
 * Drives the upload form under Robolectric through adding a video link, and checks that the link
 * is saved with the item. setUp starts a signed-in BackendServer for each test and tearDown stops
 * it. The test fills the upload form and clicks Add URL. It builds SelectUrlActivity from the
 * intent the form started for a result and submits it empty to see both error labels. It then
 * picks the type in a dialog, types the address and title, and hands the result back to the upload
 * activity by hand. Finally it uploads the item and reads it back through jewelryService.
 */
package jew

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.jewelry4.JewelrySearch
import com.zenvozo.base.presentation.dialog.FilterableSingleSelectDialogFragment
import com.zenvozo.jewelry.impl.R
import com.zenvozo.jewelry.impl.upload.addurl.SelectUrlActivity
import lists.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import price.startSignedIn
import stubs.backend.BackendServer

/**
 * Upload with a URL link: the form's Add URL opens the link form, which refuses a link without
 * type and address, takes a typed video link, and the item is uploaded with it.
 */
@RunWith(RobolectricTestRunner::class)
class JewelryUrlLinkTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // If this call throws, server stays uninitialised and the server.stop() in tearDown then
        // fails with UninitializedPropertyAccessException.
        server = startSignedIn(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aValidatedLinkGoesWithTheUploadedItem() {
        val upload = openRoute("JEWELRY_UPLOAD_ROUTE")
        // Selecting position 1 below needs at least two ships-from entries, so the wait is for a
        // count above 1; a missing view or adapter counts as 0 and keeps waiting.
        waitFor { (upload.findViewById<Spinner>(R.id.sp_upload_ships_from)?.adapter?.count ?: 0) > 1 }
        upload.findViewById<EditText>(R.id.et_upload_title).setText("Emerald pendant")
        upload.findViewById<EditText>(R.id.et_upload_sku).setText("P-8")
        upload.findViewById<EditText>(R.id.et_upload_description).setText("Emerald on a gold chain")
        upload.findViewById<EditText>(R.id.et_upload_price).setText("1800")
        // Both selections are by adapter index, so a change in the order of the spinner lists
        // changes what gets chosen.
        upload.findViewById<Spinner>(R.id.sp_upload_type).setSelection(2)
        upload.findViewById<Spinner>(R.id.sp_upload_ships_from).setSelection(1)

        upload.findViewById<View>(R.id.btn_upload_add_url).performClick()
        // In Robolectric the Add URL click only records the started-for-result intent; the link
        // form is built from that same intent, so it sees the extras the upload screen sent.
        val started = shadowOf(upload).nextStartedActivityForResult
        val form = Robolectric.buildActivity(SelectUrlActivity::class.java, started.intent).setup().get()
        val type = form.findViewById<EditText>(R.id.et_url_type)
        // Done is clicked only once the type field has a click listener, which the condition takes
        // as the sign that the form has finished setting up.
        waitFor { type.hasOnClickListeners() }
        form.findViewById<View>(R.id.fl_done).performClick()
        // With both the type and the address empty, Done must show both error labels and leave the
        // form open for the steps below.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.tv_url_type_error).visibility)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.tv_url_error).visibility)

        type.performClick()
        // Idling the main looper runs the fragment transaction that shows the selection dialog, so
        // the lookup by its class-name tag finds it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = form.supportFragmentManager.findFragmentByTag(FilterableSingleSelectDialogFragment::class.java.name) as DialogFragment
        val rows = dialog.requireView().findViewById<RecyclerView>(R.id.rv_items)
        // A RecyclerView that is not in a laid-out window has no children; measuring and laying it
        // out at exactly 1080 by 1920 makes it bind rows, so the Video row can be found by its
        // text.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Video" in texts(it) }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        form.findViewById<EditText>(R.id.et_url).setText("https://example.com/emerald-pendant.mp4")
        form.findViewById<EditText>(R.id.et_url_title).setText("Pendant video")
        form.findViewById<View>(R.id.fl_done).performClick()

        // Done with valid input finishes the form; its result code and intent are passed to the
        // upload activity by hand, because the two activities were built separately.
        assertTrue(form.isFinishing)
        shadowOf(upload).receiveResult(started.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        upload.findViewById<View>(R.id.btn_upload_jewelry).performClick()
        waitFor { upload.isFinishing }

        val service = jewelryService(context)
        // blockingFirst takes the first emission of the search; single fails unless exactly one
        // listing has SKU P-8, and lotId!! fails if that listing has no id.
        val id = service.searchForJewelry(JewelrySearch(showMyListing = true)).blockingFirst().data.single { it.lotSku == "P-8" }.lotId!!
        val url = service.loadJewelry(id).blockingGet().data.urls.single()
        // The one stored URL must keep the type picked in the dialog and the typed address and
        // title, compared in that order.
        assertEquals(listOf("Video", "https://example.com/emerald-pendant.mp4", "Pendant video"), listOf(url.urlType, url.urlValue, url.urlTitle))
    }
}
