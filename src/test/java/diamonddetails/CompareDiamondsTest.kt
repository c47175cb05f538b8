package diamonddetails

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.diamonds.format.CompareParametersConfigurator
import app.price.di.PriceServiceModule
import app.sdk.SdkConfig
import com.zenvozo.diamonds.impl.compare.CompareActivityV2
import com.zenvozo.diamonds.impl.compare.CompareManagementFragment
import dia.idleUntil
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

/** Compare (More menu and search results → COMPARE_ROUTE): the compare list, then diamonds side by side. */
@RunWith(RobolectricTestRunner::class)
class CompareDiamondsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var stones: DiamondSearchApiStandIn

    @Before
    fun setUp() {
        server = startSignedIn(app)
        resetSearchProviders()
        // The compare selection is one per process.
        CompareParametersConfigurator.instance = null
        stones = server.api(DiamondSearchApiStandIn::class.java)
    }

    @After
    fun tearDown() = server.stop()

    private val compareList get() = PriceServiceModule.providePriceLocalStore(app)

    /** Adds the diamonds to the compare list as the search results' compare button does. */
    private fun addToCompare(vararg ids: Int) = ids.forEach { compareList.toggleCompareDiamond(it.toString()) }

    private fun open(): CompareActivityV2 {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("COMPARE_ROUTE", host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CompareActivityV2::class.java.name, intent.component!!.className)
        // The screen is first shown once its list has loaded: a Compose state written on a background
        // thread while the screen first composes is at times never redrawn under Robolectric.
        return Robolectric.buildActivity(CompareActivityV2::class.java, intent).create()
            .also { idleUntil { it.get().loaded() } }.start().postCreate(null).resume().visible().get()
    }

    private fun CompareActivityV2.loaded() =
        (supportFragmentManager.fragments.firstOrNull() as? CompareManagementFragment)?.viewModel?.uiState?.isLoading == false

    private fun awaitText(text: String, substring: Boolean = false) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun twoDiamondsOfTheListAreComparedSideBySide() {
        val oval = stones.add("Oval", 1.51, "G", "VS1", "EX", "EX", "VG", "GIA", 12080.0, "Israel", "Ramat Gan", "None")
        val pear = stones.add("Pear", 0.72, "J", "SI2", "VG", "VG", "G", "IGI", 2160.0, "India", "Surat", "Faint")
        val cushion = stones.add("Cushion", 2.03, "D", "IF", "EX", "EX", "EX", "GIA", 61000.0, "USA", "New York", "None")
        addToCompare(oval, pear, cushion)
        open()
        awaitText("Compare Diamonds (0/3)")

        // A diamond alone can't be compared; two can.
        val boxes = compose.onAllNodes(isToggleable())
        boxes[0].performClick()
        awaitText("Compare Diamonds (1/3)")
        compose.onNodeWithText("Compare parameters").assertExists()
        boxes[1].performClick()
        awaitText("Compare Diamonds (2/3)")
        compose.onNodeWithText("Compare parameters").performClick()

        // The sections: Basic is always in; Price is added.
        awaitText("Select to compare")
        compose.onNode(hasText("Price per carat", substring = true)).performClick()
        compose.onNodeWithText("Apply").performClick()

        awaitText("Comparison (2)")
        val shown = compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
            .flatMap { it.config.getOrElse(androidx.compose.ui.semantics.SemanticsProperties.Text) { emptyList() } }
            .map { it.text }
        val listed = shown.filter { it in listOf("Oval", "Pear", "Cushion") }.toSet()
        assertEquals(2, listed.size)
        // Each compared diamond's column shows its lot number and its total price.
        val compared = listOf(oval to 12080.0, pear to 2160.0, cushion to 61000.0)
            .filter { (id, _) -> id.toString() in shown }
        assertEquals(2, compared.size)
        compared.forEach { (_, total) -> assertEquals(true, total.toString() in shown) }
        compose.waitForIdle()
    }

    @Test
    fun theCashRapPercentReadsInPercentLikeTheRapPercent() {
        val oval = stones.add("Oval", 1.51, "G", "VS1", "EX", "EX", "VG", "GIA", 12080.0, "Israel", "Ramat Gan", "None")
        val pear = stones.add("Pear", 0.72, "J", "SI2", "VG", "VG", "G", "IGI", 2160.0, "India", "Surat", "Faint")
        // A cash list discount is held, like the list discount, as a fraction: 25.3% below the list.
        stones.listing(oval).getAsJsonObject("price").addProperty("cashListDiscount", -0.253)
        addToCompare(oval, pear)
        open()
        awaitText("Compare Diamonds (0/2)")
        val boxes = compose.onAllNodes(isToggleable())
        boxes[0].performClick()
        boxes[1].performClick()
        awaitText("Compare Diamonds (2/2)")
        compose.onNodeWithText("Compare parameters").performClick()
        awaitText("Select to compare")
        compose.onNode(hasText("Price per carat", substring = true)).performClick()
        compose.onNodeWithText("Apply").performClick()

        awaitText("Cash Rap%")
        val shown = compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
            .flatMap { it.config.getOrElse(SemanticsProperties.Text) { emptyList() } }
            .map { it.text }
        assertEquals(true, "-25.3" in shown)
        assertEquals(false, "-0.253" in shown)
        compose.waitForIdle()
    }

    @Test
    fun aDiamondNoLongerListedAndADeletedOneLeaveTheCompareList() {
        val oval = stones.add("Oval", 1.51, "G", "VS1", "EX", "EX", "VG", "GIA", 12080.0, "Israel", "Ramat Gan", "None")
        val pear = stones.add("Pear", 0.72, "J", "SI2", "VG", "VG", "G", "IGI", 2160.0, "India", "Surat", "Faint")
        val gone = 987_654
        addToCompare(oval, pear, gone)
        open()
        // The search finds two of the three: the id it no longer finds is dropped from the list.
        awaitText("Compare Diamonds (0/2)")
        assertEquals(setOf(oval, pear).map { it.toString() }.toSet(), compareList.compareDiamonds)

        // The first row's delete button (after the toolbar's back button) asks first; Yes takes the
        // diamond off the list.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[1].performClick()
        compose.onNodeWithText("Delete from compare?").assertExists()
        compose.onNodeWithText("Yes").performClick()
        awaitText("Compare Diamonds (0/1)")
        assertEquals(1, compareList.compareDiamonds.size)
        compose.waitForIdle()
    }

    @Test
    fun aCompareListThatCannotBeLoadedStopsLoading() {
        addToCompare(stones.add("Oval", 1.51, "G", "VS1", "EX", "EX", "VG", "GIA", 12080.0, "Israel", "Ramat Gan", "None"))
        // The search fails: the screen stops loading instead of the app crashing.
        server.stop()
        assertEquals(true, open().loaded())
    }
}
