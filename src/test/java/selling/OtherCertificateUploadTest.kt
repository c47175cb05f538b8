package selling

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.R
import com.zenvozo.diamonds.impl.upload.UploadBeingProcessedDialogFragment
import com.zenvozo.diamonds.impl.upload.history.UploadHistoryActivity
import dia.search
import dia.searchService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import shell.textViews
import stubs.backend.BackendServer
import stubs.backend.DiamondUpdateApiStandIn

/**
 * The upload screen's "Upload other certificate" (route UPLOAD_DIAMONDS): a stone with a report of
 * a lab other than GIA, entered by hand and uploaded, is listed where the diamond search finds it.
 * The screen is tall so every section of the hand-entered form is laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h20000dp")
class OtherCertificateUploadTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSeller(app)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aCompleteFormIsUploadedAndFoundByTheDiamondSearch() {
        val activity = openOtherCertificateForm()
        activity.fillRequired()
        activity.type(R.id.et_asking_rap_percent, "-25")
        activity.type(R.id.et_stock_number, "UPL77")
        activity.pick(R.id.view_lab_select, "IGI")
        activity.type(R.id.et_report_number, "LG5521907")

        activity.findViewById<View>(R.id.fl_save).performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag(UploadBeingProcessedDialogFragment::class.java.name) != null }

        // The upload reached the seller's uploads, and the search finds the stone by its report number.
        assertEquals(1, server.api(DiamondUpdateApiStandIn::class.java).uploads().size)
        val found = searchService(app).searchDiamondsPage(search { filter.labReportNumbers = listOf("LG5521907") })
            .blockingGet().data.diamonds.single()
        assertEquals("Round", found.shape)
        assertEquals(1.2, found.size!!, 0.001)
        assertEquals("F", found.color)
        assertEquals("VS1", found.clarity)
        assertEquals("IGI", found.lab?.lab)
        assertEquals("UPL77", found.vendorStocknumber)
        assertEquals(-0.25, found.listDiscount!!, 0.0001) // typed -25 (%), read as a fraction

        // The dialog's OK goes back to the upload screen, which opens the upload history.
        val dialog = activity.supportFragmentManager
            .findFragmentByTag(UploadBeingProcessedDialogFragment::class.java.name) as UploadBeingProcessedDialogFragment
        dialog.requireView().findViewById<View>(R.id.tv_ok).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(UploadHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aClarityClearedBySwitchingTheColourTypeKeepsTheStoneFromBeingSaved() {
        val activity = openOtherCertificateForm()
        activity.fillRequired()
        activity.type(R.id.et_asking_rap_percent, "-25")
        // Fancy and back to white clears colour and clarity; the white colour is chosen again.
        val colourType = activity.findViewById<View>(R.id.toggle_color_type)
        for (type in listOf("Fancy", "White")) {
            textViews(colourType).first { it.text.toString() == type }.performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        activity.pick(R.id.view_white_color_select, "F")

        activity.findViewById<View>(R.id.fl_save).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Please fill in all required fields", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(server.api(DiamondUpdateApiStandIn::class.java).uploads().isEmpty())
    }
}
