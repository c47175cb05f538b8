/*
 * Checks that the matched-pair details route opens its own activity and shows both diamonds and
 * the seller. Two diamonds are added on the backend server, read back through the search
 * repository and combined into a DiamondPair. The pair goes through the app config's navigate call
 * from a plain host activity, and the test starts the screen from the intent that call records.
 * The test then polls the composed UI until each expected text appears. Each test starts a
 * signed-in server and clears the search providers first, and stops the server afterwards.
 */
package diamonddetails

import android.app.Application
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.diamonds.api.data.models.DiamondPair
import com.zenvozo.diamonds.impl.pairs.details.ItemMatchedPairsActivity
import dia.resetSearchProviders
import dia.startSignedIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.DiamondSearchApiStandIn

/**
 * A matched pair's details (route DIAMOND_MATCHED_PAIR_DETAILS, as the matched-pairs results open
 * it with the pair and the search's access code): both diamonds, loaded again by id from the
 * stand-in, and the seller.
 */
@RunWith(RobolectricTestRunner::class)
class MatchedPairDetailsTest {

    /**
     * An empty rule, because Robolectric builds the activities; the rule only finds nodes and
     * waits on them.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // The server returned here is the one tearDown stops, so it must be assigned before any
        // test body runs.
        server = startSignedIn(app)
        resetSearchProviders()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Matches on a substring and polls for up to 10 seconds; if the text never appears, waitUntil
     * throws and the test fails.
     */
    private fun awaitText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theRouteShowsBothDiamondsAndTheSeller() {
        val stones = server.api(DiamondSearchApiStandIn::class.java)
        // The two ovals differ only in carat (1.01 and 1.02) and price (9000 and 9100), so they
        // read as a matching pair; add returns each diamond's id.
        val a = stones.add("Oval", 1.01, "F", "VS1", "EX", "EX", "EX", "GIA", 9000.0, "Belgium", "Antwerp", "None")
        val b = stones.add("Oval", 1.02, "F", "VS1", "EX", "EX", "EX", "GIA", 9100.0, "Belgium", "Antwerp", "None")
        val repository = dia.searchRepository(app)
        // Both diamonds are fetched synchronously with blockingGet, so the pair holds what the
        // repository returns for those ids.
        val pair = DiamondPair(repository.getDiamond(a, null).blockingGet().data, repository.getDiamond(b, null).blockingGet().data)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // navigate needs a launcher to start the screen for a result; the callback is empty
        // because the test never reads a result.
        val launcher = host.activityResultRegistry.register("pair", ActivityResultContracts.StartActivityForResult()) {}
        // The holder carries a Kotlin Pair of the DiamondPair and 0, in that order.
        SdkConfig.appConfig.navigate("DIAMOND_MATCHED_PAIR_DETAILS", launcher, host, Holder<Any>(pair to 0))
        // Under Robolectric the started activity is only recorded, not run, so the test takes its
        // intent and builds the screen itself on the next lines.
        val intent = shadowOf(host).nextStartedActivityForResult.intent
        assertEquals(ItemMatchedPairsActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(ItemMatchedPairsActivity::class.java, intent).setup()

        // Each diamond's row is expected to contain "RapLot" followed by its id, so this and the
        // next wait confirm that both ids were loaded.
        awaitText("RapLot $a")
        awaitText("RapLot $b")
        awaitText("Diamond 2")
        // The seller is read from the first diamond; the !! throws if the repository gave that
        // seller no company name.
        awaitText(pair.diamondA.seller.companyName!!)
        compose.waitForIdle()
    }
}
