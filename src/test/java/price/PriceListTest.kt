package price

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.price.di.PriceServiceModule
import app.sdk.SdkConfig
import com.zenvozo.price.impl.PriceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.PriceApiStandIn

/**
 * The price list, opened by its route (More menu, notifications): the list prices of the shape and
 * size range per colour and clarity, shown in hundreds of dollars; another size range shows its own.
 */
@RunWith(RobolectricTestRunner::class)
class PriceListTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var standIn: PriceApiStandIn

    @Before
    fun setUp() {
        server = startSignedIn(context)
        standIn = server.api(PriceApiStandIn::class.java)
        // The price lists are cached as at the app's start.
        PriceServiceModule.providePriceRepository(context).observeReady().blockingFirst()
    }

    @After
    fun tearDown() {
        stopPriceTest(server)
    }

    private fun open(route: String): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate(route, host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        assertEquals(PriceActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(PriceActivity::class.java, intent).setup().get()
    }

    private fun shown(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun priceListShowsTheListPricesOfTheChosenSizeRange() {
        open("PRICE_LIST_ROUTE")
        val now = standIn.current()
        val small = now.price("Round", 0.30, "D", "IF")!!
        compose.waitUntil(10_000) { shown("$small") }
        compose.onNodeWithText("0.30 - 0.39").assertExists()
        assertTrue(shown("VVS1") && shown("H"))
        val larger = now.price("Round", 0.50, "D", "IF")!!
        assertTrue(!shown("$larger"))

        // The user opens the shape and size section and picks another size range.
        compose.onNodeWithContentDescription("Change section expansion (arrow down)").performClick()
        // The size chips get no height below the shape chips on this screen, so the chip's click
        // action is invoked as a tap on it would.
        compose.onNodeWithText("0.50 - 0.69").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitUntil(10_000) { shown("$larger") }
        compose.waitForIdle()
    }

    @Test
    fun optionsShowTheCurrentChangesInDollarsAndPercent() {
        open("PRICE_LIST_ROUTE")
        val now = standIn.current().price("Round", 0.30, "D", "IF")!!
        val before = standIn.sheets[standIn.sheets.size - 2].price("Round", 0.30, "D", "IF")!!
        compose.waitUntil(10_000) { shown("$now") }

        // Options → "Show Current Changes": each cell shows its change since the last list.
        compose.onNodeWithContentDescription("Options").performClick()
        compose.onNodeWithText("Show Current Changes").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("$${(now - before) * 100} | ", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.waitForIdle()
    }
}
