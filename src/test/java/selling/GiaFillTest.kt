package selling

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import injection.UploadDiamondModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import stubs.backend.BackendServer
import zenvozo.labcertificate.api.LabCertificateRepository

/**
 * The GIA lookup of the upload screen (its "Load GIA data"): a report number the lab holds fills
 * the form's values, snapped to the form's own options; an unknown number fails the lookup.
 */
@RunWith(RobolectricTestRunner::class)
class GiaFillTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        LabCertificateRepository::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        server = startSeller(app)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aHeldGiaNumberFillsTheFormWithTheFormsOwnOptions() {
        val item = UploadDiamondModule.provideLoadGIADiamondUseCase(app).fetch("6225577331").blockingGet()

        assertEquals("GIA", item.lab.lab)
        assertEquals("6225577331", item.certificateNumber)
        assertEquals("Oval", item.shape)
        assertEquals(1.52, item.size!!, 0.001)
        assertEquals("E", item.color)
        assertEquals("VVS2", item.clarity)
        // The report's grades and codes become the form's option titles.
        assertEquals("Excellent", item.polish)
        assertEquals("Very Good", item.symmetry)
        assertEquals("Faint", item.fluorescence.intensity)
        // A grade the report leaves out stays empty.
        assertEquals(null, item.cut)
    }

    @Test
    fun anUnknownGiaNumberFailsTheLookup() {
        val error = runCatching {
            UploadDiamondModule.provideLoadGIADiamondUseCase(app).fetch("1000000000").blockingGet()
        }.exceptionOrNull()
        assertTrue("$error", error is HttpException && error.code() == 404)
    }
}
