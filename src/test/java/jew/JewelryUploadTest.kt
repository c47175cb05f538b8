package jew

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import dia.startSignedIn
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import zenvozo.diamonds.di.DiamondDependencies

/**
 * Upload of an item's image and document through the app's uploaders (from the jewelry providers)
 * against the back-end stand-in: the pre-signed URL is asked for, the file is PUT there, and the
 * image comes back as the signed link of the uploaded media.
 */
@RunWith(RobolectricTestRunner::class)
class JewelryUploadTest {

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

    private fun file(name: String) = File(context.cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }

    private fun status(url: String): Int = (URL(url).openConnection() as HttpURLConnection).responseCode

    @Test
    fun anImageGoesToItsPreSignedUrlAndComesBackAsASignedMediaLink() {
        val uploaded = DiamondDependencies.createJewelryInteractor(context)(file("ring.jpg"))
            .timeout(20, TimeUnit.SECONDS).blockingGet()

        assertEquals("ring.jpg", uploaded.fileName)
        assertTrue(uploaded.url!!.contains("/jewelry/media/" + uploaded.mediaItemId))
        assertTrue(uploaded.url!!.contains("access_token="))
        assertEquals(200, status(uploaded.url!!))
    }

    @Test
    fun aDocumentIsPutToItsPreSignedUrlAndReadBackFromItsGetUrl() {
        val before = file("certificate.pdf")
        val uploaded = DiamondDependencies.createDiamondInteractor(context)(before)
            .timeout(20, TimeUnit.SECONDS).blockingGet()

        assertEquals("certificate.pdf", uploaded.fileName)
        assertEquals(200, status(uploaded.getUrl!!))
    }
}
