/*
 * Opens a filled upload form, then the delivery location sub-form through openSubForm. Done is
 * pressed first with nothing entered to check both error labels. Then Europe is picked in the
 * single-select dialog and a price is typed before Done again. back() hands the result to the
 * upload form, and uploadAndLoad reads the lot back, whose added location must carry Europe, 2500
 * and EUR.
 */
package jew

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.jewelry.impl.R
import com.zenvozo.jewelry.impl.upload.delivery.SelectPriceAndDeliveryLocationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import price.startSignedIn
import stubs.backend.BackendServer

/**
 * A further delivery location with its price: the form's Add delivery location opens
 * SelectPriceAndDeliveryLocationActivity, which wants a location, currency and price; the only
 * currency of the chosen location is taken, and the location goes with the uploaded item.
 */
@RunWith(RobolectricTestRunner::class)
class JewelryDeliveryLocationTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun aPricedDeliveryLocationGoesWithTheUploadedItem() {
        val upload = openFilledUploadForm("Pearl earrings", "E-9")
        val (form, back) = openSubForm(upload, upload.findViewById(R.id.btn_upload_add_delivery_location), SelectPriceAndDeliveryLocationActivity::class.java)
        val location = form.findViewById<EditText>(R.id.et_delivery_location)
        // Waits until the field has a click listener, so the tap below opens the dialog instead of
        // doing nothing.
        waitFor { location.hasOnClickListeners() }
        form.findViewById<View>(R.id.fl_done).performClick()
        // Done with neither location nor price leaves the form open and shows both errors.
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.tv_location_error).visibility)
        assertEquals(View.VISIBLE, form.findViewById<View>(R.id.tv_price_error).visibility)

        location.performClick()
        pickInDialog(form, "Europe")
        // Price is entered as plain digits and comes back as 2500L on the stored location.
        form.findViewById<EditText>(R.id.et_price_piece).setText("2500")
        form.findViewById<View>(R.id.fl_done).performClick()
        assertTrue(form.isFinishing)
        back()

        // single() also checks that the lot has exactly one such location.
        val europe = uploadAndLoad(context, upload, "E-9").deliveryLocations().single()
        assertEquals(listOf<Any?>("Europe", 2500L, "EUR"), listOf(europe.deliveryLocationName, europe.deliveryLocationPrice, europe.currencyName))
    }
}
