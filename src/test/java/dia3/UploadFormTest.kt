package dia3

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.sdk.SdkConfig
import zenvozo.labcertificate.api.LabCertificateRepository
import app.di4.SearchModule
import app.price.di.PriceServiceModule
import com.zenvozo.R
import com.zenvozo.diamonds.impl.upload.deprecated.DiamondUploadActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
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
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("UPLOAD_DIAMONDS", host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(DiamondUploadActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(DiamondUploadActivity::class.java, intent).setup().get()
        activity.type(R.id.et_gia_report_number, number)
        activity.findViewById<View>(R.id.fl_load_data).performClick()
        idleUntil(30_000) { activity.findViewById<View>(R.id.fl_save) != null }
        return activity
    }

    /** Taps the item of a selector list that shows the given text. */
    private fun DiamondUploadActivity.pick(selector: Int, text: String) {
        val list = findViewById<View>(selector).let { it as? RecyclerView ?: (it as ViewGroup).findList()!! }
        val item = (0 until list.childCount).map { list.getChildAt(it) }.first { it.hasText(text) }
        item.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun View.hasText(text: String): Boolean = when (this) {
        is TextView -> this.text.toString() == text
        is ViewGroup -> (0 until childCount).any { getChildAt(it).hasText(text) }
        else -> false
    }

    private fun DiamondUploadActivity.type(field: Int, text: String) {
        val view = findViewById<View>(field)
        val edit = if (view is EditText) view else (view as ViewGroup).findEditText()!!
        edit.requestFocus()
        edit.setText(text)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun ViewGroup.findList(): RecyclerView? {
        for (i in 0 until childCount) {
            val c = getChildAt(i)
            if (c is RecyclerView) return c
            if (c is ViewGroup) c.findList()?.let { return it }
        }
        return null
    }

    private fun ViewGroup.findEditText(): EditText? {
        for (i in 0 until childCount) {
            val c = getChildAt(i)
            if (c is EditText) return c
            if (c is ViewGroup) c.findEditText()?.let { return it }
        }
        return null
    }

    private fun DiamondUploadActivity.fillRequired() {
        pick(R.id.view_shape_select, "Round")
        type(R.id.et_size, "1.2")
        pick(R.id.view_white_color_select, "F")
        pick(R.id.view_clarity_select, "VS1")
        pick(R.id.view_treatment_selector, "None")
    }

    @Test
    fun aSmallStoneWithoutAPriceIsNotSaved() {
        val activity = openGiaForm("6225577331")
        activity.pick(R.id.view_treatment_selector, "None")

        activity.findViewById<View>(R.id.fl_save).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        // Under 4 ct with a white colour a price is required: the form asks for the required
        // fields, and nothing reaches the seller's uploads.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Please fill in all required fields", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(server.api(DiamondUpdateApiStandIn::class.java).uploads().isEmpty())
    }
}
