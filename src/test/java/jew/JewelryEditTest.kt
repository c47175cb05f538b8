/*
 * Uploads a lot through the jewelry service, then opens the edit route with a Holder carrying a
 * MutableLotRef for that id, marked as from the member's listing. The wait covers the form loading
 * the lot in the background. Title, ships-from and type must all be filled before any field is
 * changed. After saving, the test reads the server's stored JSON for the new title and unchanged
 * SKU, and asks the service for the ships-from price.
 */
package jew

import android.content.Context
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.test.core.app.ApplicationProvider
import app.model.holder.MutableLotRef
import app.result.Holder
import com.zenvozo.jewelry.impl.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import price.startSignedIn
import stubs.backend.BackendServer
import stubs.backend.JewelryApiStandIn

/** Edit of an item by its route (JEWELRY_EDIT_ROUTE): the form opens filled with the item, a changed title is saved to the same item. */
@RunWith(RobolectricTestRunner::class)
class JewelryEditTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * Id of the lot uploaded in setUp, 0 until then.
     */
    private var ring = 0L

    @Before
    fun setUp() {
        server = startSignedIn(context)
        // lot() puts price 2500 on its single USA delivery location, marked as ships-from.
        ring = jewelryService(context).uploadJewelry(lot("Halo ring", "R-1", price = 2500)).blockingGet().data
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun theFormOpensWithTheItemAndSavesTheChange() {
        val edit = openRoute("JEWELRY_EDIT_ROUTE", Holder(MutableLotRef().apply { lotId = ring; fromMyListing = true }))
        val title = edit.findViewById<EditText>(R.id.et_upload_title)
        waitFor {
            title.text.toString() == "Halo ring" && edit.findViewById<Spinner>(R.id.sp_upload_ships_from).selectedItem == "USA" &&
                edit.findViewById<Spinner>(R.id.sp_upload_type).selectedItem == "Ring"
        }
        // The price field shows the ships-from price as plain digits.
        assertEquals("2500", edit.findViewById<EditText>(R.id.et_upload_price).text.toString())

        title.setText("Halo ring in platinum")
        edit.findViewById<Button>(R.id.btn_upload_jewelry).performClick()

        waitFor { edit.isFinishing }
        val stand = server.api(JewelryApiStandIn::class.java)
        // stand.lot returns the stored JSON object, read by its lotTitle and lotSKU keys.
        assertEquals("Halo ring in platinum", stand.lot(ring)!!.get("lotTitle").asString)
        assertEquals("R-1", stand.lot(ring)!!.get("lotSKU").asString)
        // The price must survive the edit unchanged, since only the title was altered.
        assertEquals(2500L, jewelryService(context).loadJewelry(ring).blockingGet().data.shipsFrom()!!.deliveryLocationPrice)
    }
}
