/*
 * Renders a parcel's list row and its calculator shortcut on their own, each in a fresh host
 * activity, and records what they do. The two calculator routes are registered as recorders that
 * add the route name and the handed-on value to `opened`, so nothing real is launched. Parcels are
 * built from an empty JSON object and then filled with fixed grades and prices. Only the average
 * weight, and optionally the shape, vary between calls. Each test checks what the row shows, or
 * which route is chosen and what it receives.
 */
package diamonddetails

import android.content.Context
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.parcels.results.ParcelItem
import app.parcels.sellerdetails.CalculatorSection
import app.result.ContextConsumer
import app.result.Holder
import app.sdk.SdkConfig
import dia.startSignedIn
import com.zenvozo.diamonds.api.data.models.Parcel2
import diamond.Diamond
import json.GsonProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer

/**
 * A parcel as the parcel list and the parcel page show it: its row (cash prices first) and its
 * calculator shortcut, which hands the parcel to the melee calculator or to the calculator.
 */
@RunWith(RobolectricTestRunner::class)
class ParcelPartsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * The route name and the holder's value, in the order the routes were opened; the value is
     * null when no holder is passed.
     */
    private val opened = mutableListOf<Pair<String, Any?>>()

    /**
     * A route that records instead of opening an activity; its title serves as the route name it
     * is registered under.
     */
    private inner class Recorded(private val name: String) : ContextConsumer<Any> {
        override fun getTitle() = name
        override fun getDescription() = ""
        override fun accept(context: Context, holder: Holder<Any>?) {
            opened += name to holder?.value
        }
    }

    @Before
    fun setUp() {
        server = startSignedIn(context)
        // the calculators' routes stand in the price area; here they record what the parcel hands on
        SdkConfig.getAppConfig().registerActivityRoute(Recorded("MELEE_CALCULATOR_ROUTE"))
        SdkConfig.getAppConfig().registerActivityRoute(Recorded("CALCULATOR_ROUTE"))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Gson reads "{}" into a Parcel2, so the nested info, price, type and seller objects must
     * already have default values, or the assignments below would fail.
     */
    private fun parcel(averageWeight: Double, shape: String = "Round") = GsonProvider.getGson().fromJson("{}", Parcel2::class.java).apply {
        diamondID = 7001
        this.shape = shape
        color = "G-H"
        clarity = "SI1"
        // The average weight decides which calculator opens: 0.02 leads to the melee calculator
        // and 0.5 to the calculator.
        info.parcelAverageWeight = averageWeight
        info.parcelStoneCount = 180
        info.parcelTotalWeight = 4.0
        price.pricePerCarat = 820.0
        price.cashPricePerCarat = 790.0
        // A discount stored as a fraction: -0.42 is shown as "-42.0" and handed to the calculator
        // as a rap percent of -42.0.
        price.listDiscount = -0.42
        price.totalPrice = 3280.0
        type.parcelTypeTitle = "Melee"
        seller.companyName = "Surat Melee Co"
    }

    /**
     * Each call builds a new activity, and earlier ones stay composed, so both sections from the
     * second test are on screen together.
     */
    private fun show(content: @androidx.compose.runtime.Composable () -> Unit) {
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().setContent { content() }
        compose.waitForIdle()
    }

    @Test
    fun aParcelRowShowsItsGradesAndPrefersTheCashPrice() {
        val clicked = mutableListOf<Parcel2>()
        val shown = parcel(0.02)
        show { ParcelItem(shown) { clicked += it } }
        compose.onNodeWithText("Round, G-H, SI1").assertExists()
        // The cash price per carat (790) is shown instead of the list price per carat (820).
        compose.onNodeWithText("790").assertExists()
        compose.onNodeWithText("-42.0").assertExists()
        compose.onNodeWithText("Round, G-H, SI1").performClick()
        // The click passes back the same parcel object that was shown.
        assertEquals(listOf(shown), clicked)
    }

    @Test
    fun smallStonesOpenTheMeleeCalculatorLargerOnesTheCalculator() {
        show { CalculatorSection(parcel(0.02)) }
        compose.onNodeWithText("MELEE CALCULATOR").performClick()
        assertEquals("MELEE_CALCULATOR_ROUTE", opened.single().first)
        // The melee calculator receives no value: the recorder stores null because no holder was
        // passed.
        assertNull(opened.single().second)

        opened.clear()
        show { CalculatorSection(parcel(0.5)) }
        // onNodeWithText matches whole text by default, so the earlier section's "MELEE
        // CALCULATOR" button isn't matched here.
        compose.onNodeWithText("CALCULATOR").performClick()
        val (route, spec) = opened.single()
        assertEquals("CALCULATOR_ROUTE", route)
        // The cast throws if the value isn't a Diamond, and it lets the next lines read the
        // value's fields as a Diamond.
        spec as Diamond
        // The diamond's size is the parcel's average weight (0.5); shape, color and clarity are
        // copied from the parcel.
        assertEquals(listOf(0.5, "Round", "G-H", "SI1"), listOf(spec.size, spec.shape, spec.color, spec.clarity))
        assertEquals(-42.0, spec.rapPercent!!, 1e-9)
    }
}
