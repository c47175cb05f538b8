/*
 * Runs the trade screen in a full PriceActivity under Robolectric with a Compose rule, and checks
 * its additional-filters sheet through the text on screen. Each test opens the screen the way the
 * app does: a plain host activity asks SdkConfig's navigation for the route, and the intent it
 * starts is then built into a PriceActivity. The waits compare the grid with an average worked out
 * here from PriceApiStandIn's market, so the expected figure and the screen rest on the same data.
 * setUp blocks until the price repository reports ready, so the grid has its lists before a test
 * begins.
 */
package price

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.price.di.PriceServiceModule
import app.pricing.UsdPriceFormatter
import app.sdk.SdkConfig
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.price.impl.PriceActivity
import com.zenvozo.price.impl.tradescreen.TradeScreenViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.backend.PriceApiStandIn

/**
 * The trade screen's additional filters, opened from its menu: a shape picked there and applied
 * becomes the trade screen's filter, and the grid shows that shape's market.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h800dp")
class AdditionalFiltersTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var standIn: PriceApiStandIn

    @Before
    fun setUp() {
        server = startSignedIn(context)
        standIn = server.api(PriceApiStandIn::class.java)
        PriceServiceModule.providePriceRepository(context).observeReady().blockingFirst()
    }

    @After
    fun tearDown() {
        stopPriceTest(server)
    }

    /**
     * Counts every node with this text, so neither no match nor several matches make the check
     * inside waitUntil throw.
     */
    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    /** The cell's average price per carat as the grid shows it, from the stand-in's market. */
    private fun average(shape: String, from: Double, to: Double): String {
        // Only D / IF stones of the given shape count, with carats in the closed range from..to,
        // which is the cell the grid is expected to show.
        val stones = standIn.market.filter {
            it.shape == shape && it.color == "D" && it.clarity == "IF" && it.carat >= from && it.carat <= to
        }
        // The per-carat prices are summed, divided by the number of stones and rounded to a whole
        // number before formatting. For example, prices of 10,000 and 10,001 give 10,000.5, which
        // Math.round makes 10,001.
        val average = Math.round(stones.sumOf { standIn.pricePerCarat(it) } / stones.size).toDouble()
        // Uses the app's own USD number format, so the string matches the cell's text character
        // for character.
        return NumberUtils.formatWholeNumberWith(average, UsdPriceFormatter.createNumberFormat())
    }

    @Test
    fun aShapePickedInTheAdditionalFiltersChangesTheGrid() {
        // The host activity only receives the navigation call. The intent it starts is read back
        // from its shadow and launched as the PriceActivity.
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("TRADE_SCREEN_ROUTE", host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(PriceActivity::class.java, intent).setup().get()
        // The first grid is expected to show Round at 0.30 to 0.39. Waiting for it makes sure the
        // first search has finished before the menu is used.
        compose.waitUntil(10_000) { shown(average("Round", 0.30, 0.39)) }

        compose.onNodeWithContentDescription("Options").performClick()
        compose.onNodeWithText("Additional Filters").performClick()
        // The (0) in the sheet's title is the count of selected filters, which is still zero here.
        compose.waitUntil(10_000) { shown("Additional Filters (0)") }
        // Several nodes can read Shape, and the first one is the one tapped to open the shape
        // list.
        compose.onAllNodes(hasText("Shape"))[0].performClick()
        compose.waitUntil(10_000) { shown("Pear") }
        compose.onNodeWithText("Pear").performClick()
        compose.onNodeWithText("Apply").performClick()

        // Apply returns to the grid, asked again for the picked shape in the form's size (1.00 - 1.49).
        compose.waitUntil(10_000) { shown(average("Pear", 1.00, 1.49)) }
        // The same activity-scoped view model the screen uses. Reading it after Apply shows the
        // picked shape reached the search request, not only the grid text.
        val viewModel = ViewModelProvider(activity)[TradeScreenViewModel::class.java]
        assertEquals(listOf("Pear"), viewModel.state.searchRequest.value!!.filter.shape.shapes)
        compose.waitForIdle()
    }

    @Test
    fun aLoneDecimalPointTypedAsASpecificSizeShowsAnError() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("TRADE_SCREEN_ROUTE", host)
        val activity = Robolectric.buildActivity(PriceActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        compose.waitUntil(10_000) { shown(average("Round", 0.30, 0.39)) }

        compose.onNodeWithContentDescription("Options").performClick()
        compose.onNodeWithText("Additional Filters").performClick()
        compose.waitUntil(10_000) { shown("Additional Filters (0)") }
        compose.onAllNodes(hasText("Size"))[0].performClick()
        compose.waitUntil(10_000) { shown("Specific size") }
        // The specific-size switch is set through the view model's state instead of being tapped.
        // The wait below shows that the form reacts to that state by showing text fields.
        ViewModelProvider(activity)[TradeScreenViewModel::class.java].state.additionalFilters.isSpecificSize.value = true
        compose.waitUntil(10_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        // A lone '.' goes into the first editable field, and the expected message is the one for
        // values under 0.01.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput(".")

        compose.waitUntil(10_000) { shown("Number cannot be less than 0.01") }
    }
}
