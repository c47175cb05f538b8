/*
 * Calls the calculator's view model directly and compares its answers with figures worked out from
 * PriceApiStandIn's price sheets and market. PriceCalculatorViewModelProvider builds the view
 * model for a bare host activity, as the calculator screen builds it. setUp waits for the price
 * repository to be ready so the cached list prices exist. Results arrive later, so each test polls
 * with idleUntil until the value it reads is set, and only then asserts.
 */
package price

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.calculator.di.PriceCalculatorViewModelProvider
import app.price.di.PriceServiceModule
import com.zenvozo.price.impl.calculator.presentation.PriceCalculatorViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.PriceApiStandIn

/**
 * The rules under the calculator's figures, through its view model as the calculator builds it:
 * the list price of the grades, and the market prices behind the chart (none below 20 stones).
 */
@RunWith(RobolectricTestRunner::class)
class CalculatorPricesTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var standIn: PriceApiStandIn
    private lateinit var viewModel: PriceCalculatorViewModel

    @Before
    fun setUp() {
        server = startSignedIn(context)
        standIn = server.api(PriceApiStandIn::class.java)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Built for the host activity the same way the calculator screen gets its view model, so
        // the fetches below follow that path.
        viewModel = PriceCalculatorViewModelProvider.createCalculatorViewModel(host, context)
        PriceServiceModule.providePriceRepository(context).observeReady().blockingFirst()
    }

    @After
    fun tearDown() {
        stopPriceTest(server)
    }

    @Test
    fun listPriceComesFromTheCachedPriceList() {
        val result = viewModel.fetchCaratPrice("Round", "G", "VS1", 1.2)
        idleUntil { result.value != null }
        // The expected figure is the current sheet's price for the 1.0 bracket that holds 1.2 ct,
        // times 100, compared with the per-carat price of the result.
        assertEquals(standIn.current().price("Round", 1.0, "G", "VS1")!! * 100, result.value!!.pricePerCarat)
    }

    @Test
    fun marketPricesGiveTheAverageAndMarkersOnlyFromTwentyStones() {
        val stones = standIn.matching("Round", "D", "VVS2", 1.2)
        // The first half needs at least 20 matching stones, because below that no chart is built.
        assertTrue(stones.size >= 20)
        viewModel.fetchDiamondsPrices(1.2, "Round", "D", "VVS2", 30_000.0)
        idleUntil { viewModel.viewState.value?.diamondsPrices != null }
        val stats = viewModel.viewState.value!!.diamondsPrices!!
        val prices = stones.map { standIn.pricePerCarat(it) }
        // The average and the minimum are taken over every matching stone, but pricesCount counts
        // distinct prices, so several stones at one price count once.
        assertEquals(prices.average(), stats.averagePrice, 0.01)
        assertEquals(prices.min(), stats.lowestPrice, 0.01)
        assertEquals(prices.distinct().size, stats.pricesCount)
        // Your price is clamped into the market's range and marked on the chart.
        assertEquals(prices.max(), stats.yourPricePerCaratPrice, 0.01)
        // Both markers point at their own entries of the chart, whichever was put in first.
        assertEquals(stats.yourPricePerCaratPrice, stats.totalPrices[stats.yourPriceIndex].toDouble(), 0.1)
        assertEquals(stats.averagePrice, stats.totalPrices[stats.averagePriceIndex].toDouble(), 0.1)
        // Shows the market figures came through the calculator's price endpoint and were not made
        // locally.
        assertTrue(server.received().contains("GET /api/MobileCalculator/price"))

        val few = standIn.matching("Round", "G", "VS1", 1.2)
        assertTrue(few.size < 20)
        viewModel.fetchDiamondsPrices(1.2, "Round", "G", "VS1", 5_000.0)
        // The wait keys on averagePriceIndex being -1 because viewState still holds the first
        // call's result until the second one replaces it. With fewer than 20 stones, the chart's
        // price list is then empty.
        idleUntil { viewModel.viewState.value?.diamondsPrices?.averagePriceIndex == -1 }
        assertEquals(0, viewModel.viewState.value!!.diamondsPrices!!.totalPrices.size)
    }
}
