/*
 * Tests the trade screen's market grid under Robolectric on a fixed 400 by 800 dp screen. Each
 * test signs in, waits for the cached price lists, then opens PriceActivity from
 * TRADE_SCREEN_ROUTE through open. The helper cell derives the text one grid cell should show from
 * standIn's market stones, so the waits match values computed from the same data the server serves
 * rather than fixed strings. Saved filters live in standIn.tradeFilters: one test seeds an entry
 * before opening the screen, another waits for the saved name to arrive there. The last test
 * follows a cell's menu into Find Diamonds and reads the search from the started intent.
 */
package price

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.price.di.PriceServiceModule
import app.pricing.UsdPriceFormatter
import app.sdk.SdkConfig
import com.google.gson.JsonParser
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.search.regular.search.FindDiamondsActivity
import com.zenvozo.price.impl.PriceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.PriceApiStandIn

/**
 * The trade screen, opened by its route (More menu, calculator): the market grid of the shape and
 * size per colour and clarity with the best and average discount and price of the listed stones;
 * another size, a saved filter, and a cell that opens the matching diamonds.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class TradeScreenTest {

    /**
     * An empty rule: the Compose content comes from the activity built in open.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var standIn: PriceApiStandIn

    @Before
    fun setUp() {
        server = startSignedIn(context)
        standIn = server.api(PriceApiStandIn::class.java)
        // The grid's prices rest on the cached price lists, so setUp waits for them before any
        // screen opens.
        PriceServiceModule.providePriceRepository(context).observeReady().blockingFirst()
    }

    @After
    fun tearDown() {
        stopPriceTest(server)
    }

    private fun open(): PriceActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("TRADE_SCREEN_ROUTE", host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        // Guards that the route still resolves to PriceActivity before the activity is built from
        // the recorded intent.
        assertEquals(PriceActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(PriceActivity::class.java, intent).setup().get()
    }

    /**
     * True when any node holds exactly this text; it does not fail on zero or several matches, so
     * it can be polled and negated.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** The cell's best discount and average price as the grid shows them, from the stand-in's market. */
    private fun cell(shape: String, from: Double, to: Double, color: String, clarity: String): Pair<String, String> {
        // A stone counts for the cell when shape, colour and clarity match and its carat lies
        // within from and to, both ends included.
        val stones = standIn.market.filter {
            it.shape == shape && it.color == color && it.clarity == clarity && it.carat >= from && it.carat <= to
        }
        // Best is the lowest discount among the stones, formatted with no decimals and a percent
        // sign; minOf throws on an empty list, so every cell used here needs at least one stone.
        val best = NumberUtils.formatWithDecimals(stones.minOf { it.discount }, 0) + "%"
        // Average is the mean pricePerCarat, rounded to a whole number: stones at 4100 and 4251
        // give 4175.5, which rounds to 4176.
        val average = Math.round(stones.sumOf { standIn.pricePerCarat(it) } / stones.size).toDouble()
        // The average is formatted with UsdPriceFormatter's number format so it matches the grid's
        // text.
        return best to NumberUtils.formatWholeNumberWith(average, UsdPriceFormatter.createNumberFormat())
    }

    @Test
    fun gridShowsTheMarketsBestAndAverageOfTheChosenSize() {
        open()
        val (best, average) = cell("Round", 0.30, 0.39, "D", "IF")
        // The average appears once the market answer is shown, and only then is the best discount
        // checked.
        compose.waitUntil(10_000) { shown(average) }
        assertEquals(true, shown(best))

        // Another size in the filter panel asks the market again.
        val (_, larger) = cell("Round", 0.50, 0.69, "D", "IF")
        // Expands the shape and size section so the size chips exist.
        compose.onNodeWithContentDescription("Change section expansion (arrow down)").performClick()
        // The chip's click action is invoked directly, as a tap on it would, as in the price list
        // test.
        compose.onNodeWithText("0.50 - 0.69").performSemanticsAction(SemanticsActions.OnClick)
        // Also requires the old average to vanish, so a grid still showing the previous size does
        // not pass.
        compose.waitUntil(10_000) { shown(larger) && !shown(average) }
        compose.waitForIdle()
    }

    @Test
    fun aSavedFilterIsLoadedFromTheMenu() {
        // Seeded under id 7 before the screen opens, so Load Saved Filter lists it; its JSON
        // selects Pear in the 0.50 to 0.69 range.
        standIn.tradeFilters[7] = mutableMapOf<String, Any>(
            "name" to "Pears mid",
            "filter" to JsonParser.parseString(
                """{"filter":{"shape":{"shapes":["Pear"]},"size":{"sizeFrom":0.5,"sizeTo":0.69,"sizeGrids":["0.50 - 0.69"]}}}"""
            ).asJsonObject
        )
        open()
        // The default grid must be loaded before the Options menu is used.
        compose.waitUntil(10_000) { shown(cell("Round", 0.30, 0.39, "D", "IF").second) }

        compose.onNodeWithContentDescription("Options").performClick()
        compose.onNodeWithText("Load Saved Filter").performClick()
        compose.waitUntil(10_000) { shown("Pears mid") }
        compose.onNodeWithText("Pears mid").performClick()
        // The Pear 0.50 to 0.69 cell's average shows only once the loaded filter has been applied
        // and the market asked again.
        compose.waitUntil(10_000) { shown(cell("Pear", 0.50, 0.69, "D", "IF").second) }
        compose.waitForIdle()
    }

    @Test
    fun theFilterIsSavedUnderAName() {
        open()
        compose.waitUntil(10_000) { shown(cell("Round", 0.30, 0.39, "D", "IF").second) }

        compose.onNodeWithContentDescription("Options").performClick()
        compose.onNodeWithText("Save Filter").performClick()
        compose.waitUntil(10_000) { shown("Type a name to save the filter") }
        // Finds the name field as the node accepting text input; onNode fails if more than one
        // node matches.
        compose.onNode(hasSetTextAction()).performTextInput("Rounds small")
        compose.onNodeWithText("Save").performClick()
        // Waits for the save to reach the server's filter store before checking the confirmation
        // text.
        compose.waitUntil(10_000) { standIn.tradeFilters.values.any { it["name"] == "Rounds small" } }
        compose.waitUntil(10_000) { shown("The filter \"Rounds small\" was saved") }
        compose.waitForIdle()
    }

    @Test
    fun aCellOpensTheMatchingDiamonds() {
        val activity = open()
        compose.waitUntil(10_000) { shown(cell("Round", 0.30, 0.39, "D", "IF").second) }

        // The first cell is D, IF; its menu's search opens Find Diamonds for that colour and clarity.
        compose.onAllNodesWithTag("bestDiscount")[0].performClick()
        // The search entry of the cell's menu is found by this content description.
        compose.onNodeWithContentDescription("findDiamondsId").performClick()
        // Lets the click's work run so the started activity is recorded on the shadow before it is
        // read.
        compose.waitForIdle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(FindDiamondsActivity::class.java.name, intent.component!!.className)
        // The search travels in the intent as a serialized DiamondSearch under
        // DIAMOND_SEARCH_EXTRA.
        val filter = (intent.getSerializableExtra("DIAMOND_SEARCH_EXTRA") as DiamondSearch).filter
        // Both ends of the colour and clarity ranges equal the cell's own grade, D and IF.
        assertEquals(listOf("D", "D", "IF", "IF"), listOf(filter.color.colorFrom, filter.color.colorTo, filter.clarity.clarityFrom, filter.clarity.clarityTo))
        // The size starts at the lower bound of the default 0.30 to 0.39 range, compared with a
        // 0.001 tolerance.
        assertEquals(0.30, filter.size.sizeFrom!!, 0.001)
    }
}
