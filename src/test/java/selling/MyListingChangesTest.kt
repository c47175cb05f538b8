/*
 * Drives the seller's own listings in Robolectric against a BackendServer that each test starts
 * and stops. setUp signs in and queues two uploads: a 1.2 ct Round and a 2.05 ct Oval, both at
 * 5000 per carat. Each test opens the list by route and taps a row to reach
 * DiamondDetailsActivity. It then picks Delete or Edit from that screen's bottom sheet. Outcomes
 * are read back from the server's APIs and polled with idleUntil, because the app answers on other
 * threads.
 */
package selling

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkConfig
import com.zenvozo.R
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.base.presentation.widget.SimpleConfirmationDialog
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.api.data.models.DiamondItem.DiamondPrice
import com.zenvozo.diamonds.impl.legacy.DiamondDetailsActivity
import com.zenvozo.diamonds.impl.mylistings.MyListingEditFragment
import com.zenvozo.diamonds.impl.mylistings.MyListingsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.DiamondApiStandIn
import stubs.backend.DiamondSearchApiStandIn
import ui.widget.LoadingDialog

/** A listing opened from my listings (route MY_DIAMONDS): delete it, or edit its price and availability. */
@RunWith(RobolectricTestRunner::class)
class MyListingChangesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // startSeller clears DiamondUpdateService's per-process instance and the search providers,
        // so both are rebuilt against this server's Retrofit, then signs the member in.
        server = startSeller(app)
        dia.resetSearchProviders()
        // queueUpload blocks on the upload and returns its error code, which is ignored here; the
        // Oval goes up second, which the later ids().last() calls depend on.
        queueUpload(app, diamond("Round", 1.2))
        queueUpload(app, diamond("Oval", 2.05))
    }

    @After
    fun tearDown() = server.stop()

    private fun diamond(shape: String, carats: Double) = DiamondItem().apply {
        this.shape = shape
        size = carats
        color = "F"
        clarity = "VS1"
        // Every stone here starts at 5000 per carat; the edit test raises the Oval to 6000.
        price = DiamondPrice().apply { pricePerCarat = 5000.0 }
    }

    private fun openMyListings(): MyListingsActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("MY_DIAMONDS", host)
        val intent = shadowOf(host).nextStartedActivity
        // The route's intent is replayed into a separately built MyListingsActivity, because
        // Robolectric records started activities instead of launching them.
        return Robolectric.buildActivity(MyListingsActivity::class.java, intent).setup().get()
    }

    private fun rows(activity: Activity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.rv_my_listings)
        // RecyclerView only creates its rows during layout, so the list is measured and laid out
        // by hand on a 1080×4000 frame; without this childCount stays 0.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun title(row: View) = row.findViewById<TextView>(R.id.tv_title).text.toString()

    /** Taps the listing and opens its details from my listings, as the list does. */
    private fun openDetails(listings: MyListingsActivity, shape: String): DiamondDetailsActivity {
        // Waits for both uploads to show; first{} throws if no title starts with the shape.
        idleUntil { rows(listings).size == 2 }
        rows(listings).first { title(it).startsWith(shape) }.performClick()
        // The list starts the details for a result, which the delete test hands back later.
        val started = shadowOf(listings).nextStartedActivityForResult
        val details = Robolectric.buildActivity(DiamondDetailsActivity::class.java, started.intent).setup().get()
        // Polls until the more button has a click listener, from which point choose can open its
        // sheet.
        idleUntil { details.findViewById<View>(R.id.iv_more)?.hasOnClickListeners() == true }
        return details
    }

    private fun choose(details: DiamondDetailsActivity, option: String) {
        details.findViewById<View>(R.id.iv_more).performClick()
        idleUntil { details.supportFragmentManager.fragments.any { it is CancellableBottomDialogFragment } }
        val sheet = details.supportFragmentManager.fragments.filterIsInstance<CancellableBottomDialogFragment>().single()
        // The label may sit inside a row that owns the listener, so the walk climbs parents to the
        // first clickable view; single() and first() fail the step if the sheet or label is
        // missing.
        shell.textViews(sheet.requireView()).first { it.text.toString() == option }
            .let { tv -> generateSequence(tv as View) { it.parent as? View }.first { it.hasOnClickListeners() } }
            .performClick()
        // A condition that already holds makes idleUntil drain the main looper exactly once.
        idleUntil { true }
    }

    @Test
    fun aDeletedListingLeavesMyListings() {
        val listings = openMyListings()
        val details = openDetails(listings, "Round")
        choose(details, "Delete")
        // Delete asks for confirmation first; single() fails if no dialog or more than one is
        // attached.
        val confirm = details.supportFragmentManager.fragments.filterIsInstance<SimpleConfirmationDialog>().single()
        confirm.requireView().findViewById<View>(R.id.btn_yes).performClick()
        idleUntil { details.isFinishing }

        val ids = server.api(DiamondSearchApiStandIn::class.java).ids()
        assertEquals(9, ids.size) // the 8 other sellers' diamonds and the member's Oval
        val shadow = shadowOf(details)
        // Hands the details' result back to the list; with no pending started activity, the
        // details' own intent stands for the request the list made.
        shadowOf(listings).receiveResult(shadowOf(listings).peekNextStartedActivity() ?: details.intent, shadow.resultCode, shadow.resultIntent)
        idleUntil { rows(listings).size == 1 }
        assertTrue(title(rows(listings).single()).startsWith("Oval"))
    }

    @Test
    fun anEditedPricePerCaratAndAvailabilityReachTheListing() {
        val listings = openMyListings()
        val details = openDetails(listings, "Oval")
        choose(details, "Edit")
        val edit = details.supportFragmentManager.fragments.filterIsInstance<MyListingEditFragment>().single()
        val perCarat = edit.requireView().findViewById<EditText>(R.id.price_per_carat)
        // Waits until the form is filled from the listing before overwriting the field.
        idleUntil { perCarat.text.toString().isNotEmpty() }
        perCarat.requestFocus()
        perCarat.setText("6000")
        // The availability picker's Save keeps the chosen value on the view.
        idleUntil { edit.availabilityView.data != null }
        edit.availabilityView.setSelectedData(setOf("On Memo"))
        details.findViewById<View>(R.id.tv_right_text).performClick()

        val store = server.api(DiamondSearchApiStandIn::class.java)
        // Relies on the last id being the Oval queued second in setUp.
        val id = store.ids().last()
        val oval = store.listing(id)!!
        idleUntil { oval.getAsJsonObject("price").get("pricePerCarat")?.asDouble == 6000.0 }
        // The total follows the new per-carat price: 6000 × 2.05 = 12300.
        assertEquals(12300.0, oval.get("totalPrice").asDouble, 0.0)
        // Availability is read from DiamondApiStandIn, a different API from the one holding the
        // price.
        idleUntil { server.api(DiamondApiStandIn::class.java).availability(id) == "On Memo" }
    }

    @Test
    fun aSavedAvailabilityTakesTheLoadingDialogDown() {
        val listings = openMyListings()
        val details = openDetails(listings, "Oval")
        choose(details, "Edit")
        val edit = details.supportFragmentManager.fragments.filterIsInstance<MyListingEditFragment>().single()
        val perCarat = edit.requireView().findViewById<EditText>(R.id.price_per_carat)
        idleUntil { perCarat.text.toString().isNotEmpty() }
        // The price per carat is typed again as it stands; only the availability changes.
        perCarat.requestFocus()
        perCarat.setText("5000")
        idleUntil { edit.availabilityView.data != null }
        edit.availabilityView.setSelectedData(setOf("On Memo"))
        details.findViewById<View>(R.id.tv_right_text).performClick()

        val id = server.api(DiamondSearchApiStandIn::class.java).ids().last()
        idleUntil { server.api(DiamondApiStandIn::class.java).availability(id) == "On Memo" }
        // Passes once no LoadingDialog is showing; if one stays up, idleUntil throws after its 10
        // second default.
        idleUntil { ShadowDialog.getShownDialogs().none { it is LoadingDialog && it.isShowing } }
    }
}
