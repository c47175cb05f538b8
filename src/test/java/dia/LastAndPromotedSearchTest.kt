/*
 * Exercises the search repository over the server after sign-in, with its singletons, store and
 * Room database rebuilt by searchRepository in setUp. One test runs two searches, reads them back
 * as last searches and reruns the newest. The other promotes a diamond and switches the promoted
 * flag on in remote config. It then checks the promoted summary and the click impression the
 * server records.
 */
package dia

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.diamonds.repository.DiamondSearchRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenvozo.diamonds.api.data.models.Pagination
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import remoteconfig.RemoteConfigProvider
import stubs.backend.BackendServer
import stubs.backend.DiamondApiStandIn
import stubs.backend.DiamondSearchApiStandIn

/**
 * The search repository the app's screens use: each search it runs is kept in the app's own
 * saved-search database (Room) as a last search to run again; promoted diamonds come from the
 * promoted search when remote config enables them, and their impressions reach the back end.
 */
@RunWith(RobolectricTestRunner::class)
class LastAndPromotedSearchTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var repository: DiamondSearchRepository

    @Before
    fun setUp() {
        server = startSignedIn(context)
        repository = searchRepository(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun eachSearchRunIsKeptAsALastSearchNewestFirstAndRunsAgainToTheSameResults() {
        val ovals = search { filter.shape.shapes = listOf("Oval") }
        val rounds = search { filter.shape.shapes = listOf("Round"); filter.labs = listOf("GIA") }
        repository.searchDiamondsCount(ovals).subscribeOn(Schedulers.io()).blockingGet()
        // Puts the two runs apart in time, so the newest-first order of the saved searches can be
        // decided.
        Thread.sleep(5)
        val first = repository.searchDiamondsCount(rounds).subscribeOn(Schedulers.io()).blockingGet().data.diamonds.map { it.diamondID }

        val last = repository.getSavedSearches(Pagination(1, 5)).subscribeOn(Schedulers.io()).blockingGet()

        assertEquals(listOf(listOf("Round"), listOf("Oval")), last.map { it.filter.shape.shapes })
        // Clears the repository's cache, so the rerun is sent again rather than answered from
        // memory.
        repository.clearCache()
        assertEquals(first, repository.searchDiamondsCount(last.first()).subscribeOn(Schedulers.io()).blockingGet().data.diamonds.map { it.diamondID })
    }

    @Test
    fun promotedDiamondsComeWhenRemoteConfigEnablesThemAndTheirClicksAreReported() {
        val stock = server.api(DiamondSearchApiStandIn::class.java)
        val pear = stock.ids()[6]
        stock.promote(pear)
        // Checks that the flag starts off, so switching it on is what the rest of the test depends
        // on.
        assertFalse(RemoteConfigProvider.getRemoteConfig(context).isPromotedDiamondsEnabled())
        FirebaseRemoteConfig.setValue("enable_promoted_diamonds_prod", true)
        // Runs pending main-looper work, so the new value is in place before the flag is read
        // again.
        ShadowLooper.idleMainLooper()
        assertTrue(RemoteConfigProvider.getRemoteConfig(context).isPromotedDiamondsEnabled())

        val promoted = repository.searchDiamondsSummary(search { size = 3 }).blockingGet().data.diamonds
        // The promoted list must hold exactly one diamond, whose impression id is then reported as
        // a click.
        repository.sendClickImpression(promoted.single().impressionId).blockingGet()

        assertEquals(listOf(pear), promoted.map { it.diamondID })
        assertEquals(listOf(pear to "impressionClicked"),
            server.api(DiamondApiStandIn::class.java).impressions().map { it.diamondId to it.event })
    }
}
