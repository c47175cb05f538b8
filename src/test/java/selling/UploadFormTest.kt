package selling

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import zenvozo.labcertificate.api.LabCertificateRepository
import com.zenvozo.R
import com.zenvozo.diamonds.impl.upload.UploadBeingProcessedDialogFragment
import com.zenvozo.diamonds.impl.upload.deprecated.DiamondUploadActivity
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
import stubs.backend.BackendServer
import stubs.backend.DiamondUpdateApiStandIn

/**
 * The upload form (route UPLOAD_DIAMONDS, a GIA number loaded into the form) and its rules. The
 * screen is tall so every section of the form is laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h9000dp")
class UploadFormTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // The lab certificate repository is one per process and keeps the Retrofit of the test that made it.
        LabCertificateRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server = startSeller(app)
    }

    @After
    fun tearDown() = server.stop()

    /** Opens the upload screen by its route and loads a GIA report number into the form. */
    private fun openGiaForm(number: String): DiamondUploadActivity {
        val activity = openUploadScreen()
        activity.type(R.id.et_gia_report_number, number)
        activity.findViewById<View>(R.id.fl_load_data).performClick()
        idleUntil(30_000) { activity.findViewById<View>(R.id.fl_save) != null }
        return activity
    }

    @Test
    fun aSmallStoneWithoutAPriceIsNotSaved() {
        val activity = openGiaForm("6225577331")
        // The manual-entry rows this form does not use show nothing.
        assertTrue(shell.textViews(activity.window.decorView).none { it.text.toString() == "No items found" })
        activity.pick(R.id.view_treatment_selector, "None")

        activity.findViewById<View>(R.id.fl_save).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // Under 4 ct with a white colour a price is required: the form asks for the required
        // fields, and nothing reaches the seller's uploads.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Please fill in all required fields", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(server.api(DiamondUpdateApiStandIn::class.java).uploads().isEmpty())
    }

    @Test
    fun aSmallStonesPriceTitlesKeepOneAsteriskAsThePriceIsTyped() {
        val activity = openGiaForm("6225577331")
        activity.type(R.id.et_asking_rap_percent, "-12")
        activity.type(R.id.et_asking_rap_percent, "-10")
        // Each price edit marks the titles required again; each keeps a single asterisk.
        listOf(R.id.tv_asking_price_title, R.id.tv_cash_price_title).forEach {
            assertEquals(1, activity.findViewById<TextView>(it).text.count { c -> c == '*' })
        }
    }

    @Test
    fun aLoadedGiaStoneWithItsPriceIsUploadedAndFoundByTheDiamondSearch() {
        val activity = openGiaForm("6225577331")
        activity.pick(R.id.view_treatment_selector, "None")
        activity.type(R.id.et_asking_rap_percent, "-12")

        activity.findViewById<View>(R.id.fl_save).performClick()
        idleUntil { server.api(DiamondUpdateApiStandIn::class.java).uploads().isNotEmpty() }

        // The report's values went with the upload: the search finds the stone by its GIA number.
        val found = searchService(app).searchDiamondsPage(search { filter.labReportNumbers = listOf("6225577331") })
            .blockingGet().data.diamonds.single()
        assertEquals("Oval", found.shape)
        assertEquals(1.52, found.size!!, 0.001)
        assertEquals("E", found.color)
        assertEquals("VVS2", found.clarity)
        assertEquals("GIA", found.lab?.lab)
        assertEquals(-0.12, found.listDiscount!!, 0.0001) // typed -12 (%), read as a fraction
        idleUntil { activity.supportFragmentManager.findFragmentByTag(UploadBeingProcessedDialogFragment::class.java.name) != null }
    }
}
