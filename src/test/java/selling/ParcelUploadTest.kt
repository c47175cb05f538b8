/*
 * Uploads a parcel through the other-certificate form on a tall screen, so every section is laid
 * out. fillRequired picks Round, 1.2, F, VS1 and no treatment; the parcel switch then demands a
 * stone count. The test saves without a count and checks both the refusal and that nothing was
 * uploaded. It then enters an invalid count and a valid one. Last, it reads the resulting listing
 * from the search store by the id the upload returned.
 */
package selling

import android.app.Application
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn
import stubs.backend.DiamondUpdateApiStandIn

/**
 * The upload form's parcel mode (the additional section's Parcel switch): a parcel is uploaded
 * with the number of stones in it, which it cannot go without.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h20000dp")
class ParcelUploadTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSeller(app)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aParcelGoesUpWithItsNumberOfStones() {
        val activity = openOtherCertificateForm()
        activity.fillRequired()
        activity.type(R.id.et_asking_rap_percent, "-25")
        // Switching parcel on shows the count error at once, before any save is tried.
        activity.findViewById<View>(R.id.switch_parcel).performClick()
        val countError = activity.findViewById<TextView>(R.id.tv_number_of_diamonds_error)
        assertEquals(View.VISIBLE, countError.visibility)
        assertEquals("Count is required", countError.text.toString())

        // Without its count the parcel is not saved.
        activity.findViewById<View>(R.id.fl_save).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Please fill in all required fields", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(server.api(DiamondUpdateApiStandIn::class.java).uploads().isEmpty())
        // Dismissing the alert returns to the form so the count can be entered.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { true }

        // Zero is refused with its own message; 25 then clears the error.
        activity.type(R.id.et_number_of_diamonds, "0")
        assertEquals("Must be greater than zero", activity.findViewById<TextView>(R.id.tv_number_of_diamonds_error).text.toString())
        activity.type(R.id.et_number_of_diamonds, "25")
        assertEquals(View.GONE, activity.findViewById<TextView>(R.id.tv_number_of_diamonds_error).visibility)
        activity.findViewById<View>(R.id.fl_save).performClick()
        // Polls, because the upload answers off the main thread.
        idleUntil { server.api(DiamondUpdateApiStandIn::class.java).uploads().isNotEmpty() }

        // The upload's diamondID links it to the listing in the search store; it is read as a
        // Number and narrowed to Int.
        val id = (server.api(DiamondUpdateApiStandIn::class.java).uploads().single()["diamondID"] as Number).toInt()
        val listed = server.api(DiamondSearchApiStandIn::class.java).listing(id)
        assertTrue(listed.get("isParcel").asBoolean)
        assertEquals(25, listed.get("parcelCount").asInt)
        // The form shown again after the refused save keeps the clarity chosen.
        assertEquals("VS1", listed.get("clarity").asString)
    }
}
