/*
 * Builds the promoted-aware search use case from its parts over a freshly made repository. It runs
 * the same Oval-and-Round search with the promoted flag off and then on. The regular side passes
 * the search through identity steps and the repository for diamonds and their totals. The promoted
 * side loads previews through that same repository. Each fetch uses a newly built use case and
 * repository.
 */
package dia

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.startup.ValueToSingle
import app.diamonds.search2.DiamondConverter
import app.diamonds.search2.DiamondPreviewLoader
import app.diamonds.search2.DiamondSearchWithPromotedUseCase
import app.diamonds.search2.GetDiamondsUseCase
import app.diamonds.search2.SearchDiamondsUseCase3
import app.diamonds.search2.SearchRegularDiamondsWithAggregationsUseCase
import app.diamonds.search2.ShortPromotedDiamondMapper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenvozo.diamonds.api.data.models.InventoryTotals
import com.zenvozo.diamonds.api.network.request.DiamondPage
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import io.reactivex.Single
import io.reactivex.functions.Function
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import remoteconfig.RemoteConfigProvider
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn

/**
 * The results' search use case: the regular page with its count, and, when remote config enables
 * promoted diamonds, the promoted ones beside it (none asked for when it does not).
 */
@RunWith(RobolectricTestRunner::class)
class PromotedFirstTest {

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

    private fun useCase(): DiamondSearchWithPromotedUseCase {
        // Hands each search on unchanged.
        val asIs = ValueToSingle<DiamondSearch, DiamondSearch> { Single.just(it) }
        val api = searchRepository(context)
        return DiamondSearchWithPromotedUseCase(
            RemoteConfigProvider.getRemoteConfig(context),
            SearchRegularDiamondsWithAggregationsUseCase(asIs, SearchDiamondsUseCase3(api, Function { it }, asIs, DiamondConverter), GetDiamondsUseCase(api)),
            DiamondPreviewLoader(api, Function { it }, asIs, ShortPromotedDiamondMapper)
        )
    }

    @Test
    fun promotedDiamondsComeBesideTheResultsOnlyWhenRemoteConfigEnablesThem() {
        val stock = server.api(DiamondSearchApiStandIn::class.java)
        val oval = stock.ids()[3]
        stock.promote(oval)
        val ovalsAndRounds = DiamondSearch().apply { filter.shape.shapes = listOf("Oval", "Round") }

        // Fetched before the flag is set, so no promoted diamonds are expected.
        val off = useCase().fetch(ovalsAndRounds).blockingGet()
        FirebaseRemoteConfig.setValue("enable_promoted_diamonds_prod", true)
        val on = useCase().fetch(ovalsAndRounds).blockingGet()

        assertTrue(off.promotedDiamonds.data.diamonds.isEmpty())
        assertEquals(listOf(oval), on.promotedDiamonds.data.diamonds.map { it.diamondID })
        // Four Oval or Round stones match, so the count and the page both give 4. The promoted
        // oval comes beside them rather than in place of one.
        assertEquals(4, (on.diamondsWithAggregations.diamondSearchAggregations.data as InventoryTotals).totalRecordsFounds)
        assertEquals(4, (on.diamondsWithAggregations.searchDiamondResponse.data as DiamondPage).diamonds.size)
    }
}
