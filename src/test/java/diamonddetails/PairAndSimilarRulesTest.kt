/*
 * Tests the two rules that pair details and similar-diamond suggestions depend on, by calling the
 * use cases from SearchModule directly, without any UI. The first test looks up a pair by its two
 * ids and checks its total and average price. The second test widens an earlier search's carat
 * range using the form values the server returns, and drops matched-pair searches from a list.
 * Each test runs against a fresh signed-in server with the search providers reset.
 */
package diamonddetails

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di4.SearchModule
import dia.resetSearchProviders
import dia.search
import dia.startSignedIn
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn
import app.diamonds.search2.SimilarDiamondsFetcher

/** The rules the pair details and the "you may like" diamonds rest on. */
@RunWith(RobolectricTestRunner::class)
class PairAndSimilarRulesTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(app)
        resetSearchProviders()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aPairIsLookedUpAgainByItsIdsWithItsTotalAndAveragePrice() {
        val stones = server.api(DiamondSearchApiStandIn::class.java)
        val a = stones.add("Oval", 1.01, "F", "VS1", "EX", "EX", "EX", "GIA", 9000.0, "Belgium", "Antwerp", "None")
        val b = stones.add("Oval", 1.02, "F", "VS1", "EX", "EX", "EX", "GIA", 9100.0, "Belgium", "Antwerp", "None")

        // The lookup runs on the io scheduler, and blockingGet waits for its single result.
        val pair = SearchModule.provideFindMatchedPairUseCase(app).findMatchedPair(a, b, 0).subscribeOn(Schedulers.io()).blockingGet()

        // The order is kept: diamondA is the first id passed and diamondB the second.
        assertEquals(listOf(a, b), listOf(pair.diamondA.diamondID, pair.diamondB.diamondID))
        // The total is 9000 + 9100 = 18100.
        assertEquals(18100.0, pair.totalPrice!!, 0.001)
        // The average is per carat: 18100 / (1.01 + 1.02) = 18100 / 2.03 ≈ 8916.26, not the mean
        // of the two prices.
        assertEquals(18100.0 / 2.03, pair.avgPrice!!, 0.001)
    }

    @Test
    fun aLastSearchIsWidenedToWholeCaratRangesAndMatchedPairSearchesAreLeftOut() {
        val fetcher: SimilarDiamondsFetcher = SearchModule.provideSimilarDiamondsToSearchUseCase(app)
        // The form values come from the server and provide the carat ranges the widening snaps to.
        val form = fetcher.formValuesSource.execute().subscribeOn(Schedulers.io()).blockingGet().data.diamondFormValues
        val ovals = search { filter.shape.shapes = listOf("Oval"); filter.size.sizeFrom = 0.52; filter.size.sizeTo = 0.58 }
        val pairs = search { filter.showOnly.isMatchedPairs = true }

        // Only the oval search is widened; the matched-pairs search is used just for the exclusion
        // check.
        val widened = fetcher.fillFilterFromForm(ovals, form)

        // The 0.52–0.58 range comes back as 0.50–0.59, the bounds of the form's range around it.
        assertEquals(listOf(0.50, 0.59), listOf(widened.filter.size.sizeFrom, widened.filter.size.sizeTo))
        assertEquals(listOf("Price Per Ct."), widened.additionalFilter.sortOptions)
        assertEquals(5, widened.size)
        // The matched-pairs search is removed and the remaining search keeps its position, so the
        // result is just the oval search.
        assertEquals(listOf(ovals), SimilarDiamondsFetcher.excludeMatchedPairs(listOf(pairs, ovals)))
    }
}
