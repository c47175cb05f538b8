package jew

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import price.startSignedIn
import stubs.backend.BackendServer
import zenvozo.diamonds.di.DiamondDependencies

/**
 * The jewelry quick search the search bar's dispatcher runs (JewelrySearchInteractor, from the
 * jewelry providers): the typed term searches the lots, and a term that matches none finds nothing.
 */
@RunWith(RobolectricTestRunner::class)
class JewelryQuickSearchTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(context)
        val service = jewelryService(context)
        service.uploadJewelry(lot("Halo ring", "R-1")).blockingGet()
        service.uploadJewelry(lot("Tennis bracelet", "B-1", type = "Bracelet")).blockingGet()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun theTypedTermFindsTheMatchingLotsOnly() {
        val quickSearch = DiamondDependencies.createDiamondRepository(context)
        assertEquals(listOf("Halo ring"), quickSearch.fetch("halo").blockingGet().data.map { it.lotTitle })
        assertTrue(quickSearch.fetch("emerald").blockingGet().data.isEmpty())
    }
}
