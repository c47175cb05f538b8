/*
 * Calls the app's diamond search service directly against the server after a web sign-in, with no
 * screen involved. Each test builds a DiamondSearch and sends it with searchDiamondsPage for the
 * diamonds or searchDiamondsList for the totals. It then compares what comes back with the
 * server's stock. The server and sign-in are set up anew in setUp, so results depend only on that
 * stock.
 */
package dia

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn

/**
 * The diamond search the app sends (diamondsearch/api) against the stand-in's diamonds: the
 * filters of the search form, the result count, sorting and paging.
 */
@RunWith(RobolectricTestRunner::class)
class DiamondSearchTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var stock: DiamondSearchApiStandIn

    @Before
    fun setUp() {
        server = startSignedIn(context)
        stock = server.api(DiamondSearchApiStandIn::class.java)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun searchByShapeSizeColourClarityLabPriceAndLocationGivesTheMatchesAndTheirCount() {
        val request = search {
            filter.shape.shapes = listOf("Round")
            filter.size.sizeFrom = 0.9
            filter.size.sizeTo = 2.0
            filter.color.colorFrom = "D"
            filter.color.colorTo = "G"
            filter.clarity.clarityFrom = "IF"
            filter.clarity.clarityTo = "VS2"
            filter.labs = listOf("GIA")
            filter.price.totalPriceTo = 20000.0
            filter.location.countries = listOf("United States", "Belgium")
        }
        val service = searchService(context)

        val page = service.searchDiamondsPage(request).blockingGet().data.diamonds
        val totals = service.searchDiamondsList(request).blockingGet().data

        // Two stones pass every filter, a 1.01 ct G and a 1.50 ct E, so the totals are 2 records
        // and 1.01 + 1.50 = 2.51 carats.
        assertEquals(listOf(1.01 to "G", 1.50 to "E"), page.map { it.size to it.color })
        assertEquals(2, totals.totalRecordsFounds)
        assertEquals(2.51, totals.totalCarats, 0.001)
    }

    @Test
    fun cutPolishSymmetryFluorescenceAndAnExcludedLocationNarrowTheSearch() {
        val request = search {
            filter.finish.cutFrom = "EX"
            filter.finish.cutTo = "VG"
            filter.finish.symmetryFrom = "EX"
            filter.finish.symmetryTo = "VG"
            filter.fluorescence.fluorescenceIntensities = mutableListOf("None", "Faint")
            filter.location.countries = listOf("Israel")
            // isExcluded turns the country list into a list to leave out, so stones located in
            // Israel drop from the results.
            filter.location.isExcluded = true
        }

        val found = searchService(context).searchDiamondsPage(request).blockingGet().data.diamonds

        assertEquals(listOf("Round", "Round", "Emerald", "Pear"), found.map { it.shape })
    }

    @Test
    fun resultsComeSortedByTheSortOptionsAndPagedByStartAndSize() {
        val service = searchService(context)
        val request = search {
            additionalFilter.sortOptions = listOf("Desc PricePerCarat")
            // start is a zero-based offset and size is the page length. Start 2 with size 3
            // returns positions 2, 3 and 4 of the full sorted list, which is the sub-list from 2
            // to 5 below.
            start = 2
            size = 3
        }

        val page = service.searchDiamondsPage(request).blockingGet().data.diamonds
        val all = service.searchDiamondsPage(search { additionalFilter.sortOptions = listOf("Desc PricePerCarat") })
            .blockingGet().data.diamonds

        assertEquals(all.subList(2, 5).map { it.diamondID }, page.map { it.diamondID })
        // Every neighbouring pair must be non-increasing in price per carat, matching "Desc".
        assertTrue(all.zipWithNext().all { (a, b) -> a.pricePerCarat!! >= b.pricePerCarat!! })
    }

    @Test
    fun quickSearchByLabOrStockNumberFindsThatOneDiamond() {
        // The fourth stone of the stock, in the server's order of ids.
        val id = stock.ids()[3]
        val service = searchService(context)

        // The same quick-search field takes either a lab report number derived from the id or a
        // stock number, and each must resolve to just this diamond.
        val byLab = service.searchDiamondsPage(search { filter.labReportNumbers = listOf((2200000000L + id).toString()) })
            .blockingGet().data.diamonds
        val byStock = service.searchDiamondsPage(search { filter.labReportNumbers = listOf("STK$id") })
            .blockingGet().data.diamonds

        assertEquals(listOf(id), byLab.map { it.diamondID })
        assertEquals(listOf(id), byStock.map { it.diamondID })
    }

    @Test
    fun aSearchWithNoMatchCountsNothing() {
        // No stone in the stock has this shape, so the count comes back as 0.
        val request = search { filter.shape.shapes = listOf("Heart") }

        assertEquals(0, searchService(context).searchDiamondsList(request).blockingGet().data.totalRecordsFounds)
    }
}
