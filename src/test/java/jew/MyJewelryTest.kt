/*
 * Exercises the member's own jewelry screens under Robolectric, against a BackendServer started
 * signed-in for each test. setUp uploads two lots through jewelryService and keeps the ring's id,
 * which the tests use to find its row, open its details and check its deletion. Each test opens a
 * route, acts on its views, and waits on view or listing state before asserting. Where it matters,
 * results are also checked on the JewelryApiStandIn data or through a fresh search. tearDown stops
 * the server.
 */
package jew

import android.content.Context
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.jewelry4.JewelrySearch
import app.model.holder.LotRef
import app.result.Holder
import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView
import com.google.gson.Gson
import com.zenvozo.jewelry.impl.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import price.startSignedIn
import stubs.backend.BackendServer
import stubs.backend.JewelryApiStandIn

/**
 * The member's own jewelry through its routes with the back-end stand-in: my listings with
 * deletion, an item's details, and the upload form with its validation.
 */
@RunWith(RobolectricTestRunner::class)
class MyJewelryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * Lot id of the ring uploaded in setUp; it stays 0 until setUp runs.
     */
    private var ring = 0L

    @Before
    fun setUp() {
        server = startSignedIn(context)
        val service = jewelryService(context)
        // The data returned by uploadJewelry is kept as the ring's id; the necklace's id is not
        // needed.
        ring = service.uploadJewelry(lot("Halo ring", "R-1", price = 2500)).blockingGet().data
        service.uploadJewelry(lot("Pearl necklace", "N-1", type = "Necklace")).blockingGet()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun myListingsDeleteTheCheckedItem() {
        val activity = openRoute("JEWELRY_MY_LISTING_ROUTE")
        // Both lots from setUp must be listed before the position is computed; otherwise
        // indexOfFirst could return -1.
        waitFor { listed(activity).size == 2 }
        val recycler = activity.findViewById<AutoLoadRecyclerView>(R.id.rv_jewelry_items)
        val position = listed(activity).indexOfFirst { it.lotId == ring }
        // A view holder exists only once its row is bound and laid out, so the checkbox is clicked
        // only after that.
        waitFor { recycler.findViewHolderForAdapterPosition(position) != null }
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<CheckBox>(R.id.cb_jewelry_select).performClick()

        activity.findViewById<View>(R.id.btn_delete).performClick()
        // Delete opens a confirmation dialog fragment, and Yes is clicked on the first
        // DialogFragment found.
        waitFor { activity.supportFragmentManager.fragments.any { it is DialogFragment } }
        val dialog = activity.supportFragmentManager.fragments.first { it is DialogFragment }
        dialog.requireView().findViewById<Button>(R.id.btn_yes).performClick()

        // Only the unchecked necklace may remain, which shows that exactly the checked lot was
        // removed.
        waitFor { listed(activity).map { it.lotTitle } == listOf("Pearl necklace") }
        // The server side is checked as well: the ring's lot must be gone from JewelryApiStandIn,
        // not just missing from the screen.
        assertNull(server.api(JewelryApiStandIn::class.java).lot(ring))
    }

    @Test
    fun theDetailsShowTheItem() {
        val activity = openRoute("JEWELRY_DETAILS_ROUTE", Holder(LotRef(ring, true)))
        // A missing view or text keeps the condition false until the details have loaded.
        waitFor { activity.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "Halo ring" }
        assertEquals("Halo ring description", activity.findViewById<TextView>(R.id.tv_desc).text.toString())
    }

    @Test
    fun theUploadFormValidatesAndUploads() {
        val activity = openRoute("JEWELRY_UPLOAD_ROUTE")
        waitFor { (activity.findViewById<Spinner>(R.id.sp_upload_ships_from)?.adapter?.count ?: 0) > 1 }
        val upload = activity.findViewById<Button>(R.id.btn_upload_jewelry)
        // Clicking upload on an empty form must report errors instead of uploading.
        upload.performClick()
        waitFor { activity.findViewById<TextView>(R.id.tv_upload_errors).text.isNotEmpty() }
        val errors = activity.findViewById<TextView>(R.id.tv_upload_errors).text.toString()
        // The errors text is passed as the assertion message, so a failure shows what was
        // reported.
        assertTrue(errors, errors.contains(context.getString(R.string.jewelry_title_required)))
        assertTrue(errors, errors.contains(context.getString(R.string.jewelry_ships_from_required)))

        activity.findViewById<EditText>(R.id.et_upload_title).setText("Emerald pendant")
        activity.findViewById<EditText>(R.id.et_upload_sku).setText("P-7")
        activity.findViewById<EditText>(R.id.et_upload_description).setText("Emerald on a gold chain")
        activity.findViewById<EditText>(R.id.et_upload_price).setText("1800")
        // Positions 2 and 1 are adapter indexes; the ships-from wait above ensures that index 1
        // exists.
        activity.findViewById<Spinner>(R.id.sp_upload_type).setSelection(2)
        activity.findViewById<Spinner>(R.id.sp_upload_ships_from).setSelection(1)
        upload.performClick()

        // A successful upload finishes the activity, so the test waits for that before searching.
        waitFor { activity.isFinishing }
        // The new lot is confirmed through a separate search of the member's listings, not through
        // the form.
        val mine = jewelryService(context).searchForJewelry(JewelrySearch(showMyListing = true)).blockingFirst().data
        assertTrue(mine.any { it.lotSku == "P-7" && it.lotTitle == "Emerald pendant" })
    }

    @Test
    fun resetFiltersKeepsMyListingsAfterReturningToTheScreen() {
        // This lot belongs to another account, so only the member's two lots should be listed; the
        // final check relies on that.
        val seller = server.accounts().first { it.email != "member@example.test" }
        server.api(JewelryApiStandIn::class.java).addLot(seller, Gson().toJsonTree(lot("Gold bangle", "B-9", type = "Bracelet")).asJsonObject)
        val activity = openRoute("JEWELRY_MY_LISTING_ROUTE")
        waitFor { listed(activity).size == 2 }

        val field = activity.findViewById<EditText>(R.id.ed_search)
        field.setText("no such jewelry")
        // Enter submits the search; no lot matches, so the no-results view appears.
        field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val noResults = activity.findViewById<TextView>(R.id.no_results_found)
        waitFor { noResults.visibility == View.VISIBLE }
        (noResults.text as Spanned).getSpans(0, noResults.text.length, ClickableSpan::class.java).single().onClick(noResults)
        waitFor { listed(activity).size == 2 && noResults.visibility != View.VISIBLE }

        // The member leaves the screen and comes back.
        lastOpened!!.pause().resume()
        // Forty rounds of idling with 50 ms sleeps give about two seconds for any reload started
        // by resume to finish before the check.
        repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        // After the pause and resume, the list must still show only the member's two lots and not
        // the other seller's.
        assertEquals(setOf("Halo ring", "Pearl necklace"), listed(activity).map { it.lotTitle }.toSet())
    }
}
