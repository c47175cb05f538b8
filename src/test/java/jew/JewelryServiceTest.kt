/*
 * Drives JewelryServiceImpl directly, built on the authorized Retrofit and SDK config the app
 * uses, against the back end after signing in. Each test uploads its own lots through upload,
 * which returns the new lot id, and blocks on the service's Rx results. The tests check searches,
 * publish and delete, the server's upload errors, the pre-signed media flow and the maintenance
 * setting. The local lot helper gives each lot one style, one metal and one USD delivery-location
 * price, so a lot matches exactly those values.
 */
package jew

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.jewelry.JewelryServiceImpl
import app.jewelry4.ImageMatchRequest
import app.jewelry4.Jewelry
import app.jewelry4.JewelrySearch
import app.sdk.SdkConfig
import dia.startSignedIn
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.JewelryApiStandIn
import userinfo.UserInfoProvider

/**
 * The app's jewelry service (JewelryServiceImpl over JewelryApi, on the Retrofit the app builds it
 * with) against the back-end stand-in, signed in as the member: search by the filters with sort and
 * pages, my listings, upload with the server's validation, media upload status, maintenance.
 */
@RunWith(RobolectricTestRunner::class)
class JewelryServiceTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var service: JewelryServiceImpl

    @Before
    fun setUp() {
        server = startSignedIn(context)
        service = JewelryServiceImpl(
            UserInfoProvider.provideAuthorizedZenvoZoObdevoRetrofit(context), SdkConfig.getConfigAccess(context)
        )
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun lot(title: String, sku: String, type: String, style: String, metal: String, region: String, price: Long) =
        Jewelry(
            lotTitle = title, lotSku = sku, jewelryType = type, jewelryStyles = mutableListOf(style),
            metalTypes = mutableListOf(metal),
            deliveryLocationPrices = mutableListOf(
                Jewelry.DeliveryLocationPrice(deliveryLocationName = region, deliveryLocationPrice = price, currencyName = "USD", currencySymbol = "$")
            )
        )

    private fun upload(jewelry: Jewelry): Long = service.uploadJewelry(jewelry).blockingGet().data

    @Test
    fun searchFiltersByTypeStyleMetalPriceRegionAndKeywordSortsAndPages() {
        // Only R-2 passes every filter of the first search. R-1 is a Platinum Solitaire without
        // "halo" in its title, R-3 is in Europe, R-4 costs 300, below the 1000 floor, and B-1 is a
        // Bracelet.
        upload(lot("Classic solitaire", "R-1", "Ring", "Solitaire", "Platinum", "USA", 4000))
        upload(lot("Halo engagement ring", "R-2", "Ring", "Halo", "White Gold", "USA", 2500))
        upload(lot("Halo ring with rubies", "R-3", "Ring", "Halo", "White Gold", "Europe", 1800))
        upload(lot("Tennis bracelet", "B-1", "Bracelet", "Tennis", "White Gold", "USA", 3000))
        upload(lot("Cheap halo ring", "R-4", "Ring", "Halo", "White Gold", "USA", 300))

        val search = JewelrySearch(
            freeSearch = "halo",
            jewelryTypes = listOf(JewelrySearch.SearchProperty(1, "Ring")),
            jewelryStyles = listOf(JewelrySearch.Style(2, "Halo")),
            jewelryMetalType = listOf(JewelrySearch.SearchProperty(2, "White Gold")),
            jewelrySearchRegions = listOf(JewelrySearch.SearchRegion(1, "USA")),
            jewelryPrices = listOf(JewelrySearch.Prices(currencyName = "USD", from = 1000, to = 5000))
        )
        val found = service.searchForJewelry(search).blockingFirst().data
        assertEquals(listOf("R-2"), found.map { it.lotSku })

        // Rings only, by price descending, two per page. The rings are R-1 4000, R-2 2500, R-3
        // 1800 and R-4 300, so page 1 holds R-1 and R-2, page 2 holds R-3 and R-4, and 4 records
        // are found.
        val byPrice = JewelrySearch(
            jewelryTypes = listOf(JewelrySearch.SearchProperty(1, "Ring")),
            sort = JewelrySearch.Sort(asc = false, type = "price"),
            page = JewelrySearch.Page(recordsPerPage = 2, currentPage = 1)
        )
        val first = service.searchForJewelry(byPrice).blockingFirst()
        assertEquals(listOf("R-1", "R-2"), first.data.map { it.lotSku })
        assertEquals(4, first.pagination.totalRecordsFound)
        // The same search object is reused with only the page changed, so the type filter and sort
        // stay as they were for page 1.
        byPrice.page.currentPage = 2
        assertEquals(listOf("R-3", "R-4"), service.searchForJewelry(byPrice).blockingFirst().data.map { it.lotSku })
    }

    @Test
    fun myListingsArePublishedUnpublishedAndDeleted() {
        val ring = upload(lot("Ring", "R-1", "Ring", "Halo", "Platinum", "USA", 1000))
        val chain = upload(lot("Chain", "N-1", "Necklace", "Chain", "Silver", "USA", 200))
        val mine = JewelrySearch(showMyListing = true)

        // Once unpublished, the ring drops out of the general search, yet my listings still return
        // both lots, unpublished then published.
        assertTrue(service.changePublishStatus(listOf(ring), false).blockingGet().data)
        assertEquals(listOf(chain), service.searchForJewelry(JewelrySearch()).blockingFirst().data.map { it.lotId })
        assertEquals(listOf(false, true), service.searchForJewelry(mine).blockingFirst().data.map { it.lotIsPublished })

        assertTrue(service.deleteJewelry(setOf(ring, chain)).blockingGet().data)
        assertTrue(service.searchForJewelry(mine).blockingFirst().data.isEmpty())
        // The ring is gone from the back end's records, not merely hidden from search.
        assertNull(server.api(JewelryApiStandIn::class.java).lot(ring))
    }

    @Test
    fun uploadRejectionsComeBackAsDataAndAnUploadedLotLoads() {
        // A rejected upload still completes the Single: the message comes back in the result's
        // errors, here for a lot with nothing but a SKU.
        val rejected = service.uploadJewelry(Jewelry(lotSku = "R-9")).blockingGet()
        assertEquals("Missing title, jewelry type.", rejected.errors.errorMessage)

        val id = upload(lot("Pear pendant", "P-1", "Necklace", "Pendant", "Yellow Gold", "Europe", 900))
        // A second lot reusing SKU P-1 is rejected even though every other field differs.
        val duplicate = service.uploadJewelry(lot("Other", "P-1", "Ring", "Halo", "Silver", "USA", 100)).blockingGet()
        assertTrue(duplicate.errors.errorMessage.contains("already used"))

        val loaded = service.loadJewelry(id).blockingGet().data
        assertEquals("Pear pendant", loaded.lotTitle)
        assertEquals(listOf("P-1"), service.loadJewelrySkus().blockingGet().data)
        assertEquals(555001, service.loadJewelry(999).blockingGet().errors.errorCode)
    }

    @Test
    fun anImageIsUploadedThroughItsPreSignedUrlAndThePolledStatusTurnsUploaded() {
        // The flow is: ask for a pre-signed URL, PUT the bytes there, then poll the status. The
        // first poll after the PUT reports the file pushed but not yet uploaded, and the next poll
        // reports it uploaded. Each poll is therefore one step, and dropping one changes what the
        // next one sees.
        val url = service.loadPreSignedUrl(listOf(ImageMatchRequest("ring.jpg"))).blockingGet().data.single()
        val id = url.mediaItemId!!
        assertFalse(service.loadImageUploadStatus(listOf(id)).blockingGet().data.single().isFilePushed)

        val put = URL(url.url).openConnection() as HttpURLConnection
        put.requestMethod = "PUT"
        put.doOutput = true
        put.outputStream.use { it.write(byteArrayOf(1, 2, 3)) }
        assertEquals(200, put.responseCode)

        val polled = service.loadImageUploadStatus(listOf(id)).blockingGet().data.single()
        assertTrue(polled.isFilePushed)
        assertFalse(polled.isUploaded)
        assertTrue(service.loadImageUploadStatus(listOf(id)).blockingGet().data.single().isUploaded)
        // The finished item's media URL is the same URL the file was PUT to.
        assertEquals(url.url, service.loadJewelryMediaUrl(id).blockingGet().data)
    }

    @Test
    fun maintenanceStateIsReadFromTheSettings() {
        // The setting reads New until the test changes it.
        assertEquals("New", service.loadMaintenanceState().blockingGet().data)
        server.api(JewelryApiStandIn::class.java).setMaintenanceState("Old")
        assertEquals("Old", service.loadMaintenanceState().blockingGet().data)
    }
}
