/*
 * Drives the tracked-diamonds screen against the test backend. Two stones are added and two groups
 * are created through the tracking service. The screen is opened through the app's navigator, and
 * one checked stone is moved from the first group to the second through the move dialog. Compose
 * nodes are found through the compose rule, while the result checkboxes are Android views found by
 * walking the window's view tree. The outcome is read back from the backend, not from the screen.
 */
package diamonddetails

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di4.SearchModule
import app.sdk.SdkConfig
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.tracked.legacy.TrackedDiamondsActivity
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
import stubs.backend.DiamondApiStandIn
import stubs.backend.DiamondSearchApiStandIn

/** Tracked diamonds ("Tracked Diamonds"): a group's results move a checked diamond to another group. */
@RunWith(RobolectricTestRunner::class)
class TrackedMoveTest {

    /**
     * An empty rule launches nothing itself; it works on whatever compose content the
     * Robolectric-built activities below put on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(app)
        resetSearchProviders()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Collects every view of the given type under root, depth first in child order. A ViewGroup is
     * only searched through and is never returned itself, so for a layout holding a TextView and a
     * CheckBox, views(CheckBox::class.java, layout) gives just that CheckBox.
     */
    private fun <T : View> views(type: Class<T>, root: View): List<T> =
        if (root is ViewGroup) (0 until root.childCount).flatMap { views(type, root.getChildAt(it)) }
        else listOfNotNull(root.takeIf { type.isInstance(it) }?.let(type::cast))

    /**
     * Polls the compose tree for up to 10 seconds until a node carries exactly this text;
     * waitUntil throws if the time runs out, which fails the test.
     */
    private fun awaitText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aCheckedDiamondMovesToTheChosenGroup() {
        val account = server.accounts().first { it.email == "member@example.test" }.accountId
        val stones = server.api(DiamondSearchApiStandIn::class.java)
        val oval = stones.add("Oval", 1.51, "G", "VS1", "EX", "EX", "VG", "GIA", 12080.0, "Israel", "Ramat Gan", "None")
        val pear = stones.add("Pear", 0.72, "J", "SI2", "VG", "VG", "G", "IGI", 2160.0, "India", "Surat", "Faint")
        val tracking = SearchModule.provideDiamondsNetworkService(app)
        // The first selection carries both stone ids and the second carries none, giving the two
        // groups the screen later lists. blockingGet waits for each call to finish before the
        // screen is opened.
        tracking.countDiamonds(DiamondSearch(DiamondSelection().apply { selectionName = "For Mr. K"; diamondIDs = listOf(oval, pear) })).blockingGet()
        tracking.countDiamonds(DiamondSearch(DiamondSelection().apply { selectionName = "Shown to Mrs. L" })).blockingGet()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("Tracked Diamonds", host)
        // The navigator only starts an intent from the host, so the screen is built from that
        // recorded intent with the same extras.
        val screen = Robolectric.buildActivity(TrackedDiamondsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        awaitText("Shown to Mrs. L")

        // the first group's results
        compose.onAllNodes(hasContentDescription("Search icon"), useUnmergedTree = true)[0].performClick()
        awaitText("Tracked Results (2)")
        compose.waitUntil(10_000) { views(CheckBox::class.java, screen.window.decorView).isNotEmpty() }
        views(CheckBox::class.java, screen.window.decorView).first().performClick()
        compose.onNodeWithText("Move").performClick()

        awaitText("Select a group to move to")
        // Each dialog node must have an isDialog ancestor, since texts such as Move also appear on
        // the screen behind the dialog.
        compose.onNode(hasText("Select") and hasAnyAncestor(isDialog())).performClick()
        compose.onNode(hasText("Shown to Mrs. L") and hasAnyAncestor(isDialog())).performClick()
        compose.onNode(hasText("Move") and hasAnyAncestor(isDialog())).performClick()

        val groups = server.api(DiamondApiStandIn::class.java)
        // The move reaches the backend asynchronously, so the test polls until the account has two
        // groups of one stone each.
        compose.waitUntil(10_000) { groups.trackedGroups(account).values.map { it.size } == listOf(1, 1) }
        val (kept, moved) = groups.trackedGroups(account).values.toList()
        // Together the two groups hold exactly the two added stones, so the moved stone was
        // neither lost nor copied.
        assertEquals(listOf(oval, pear), (kept + moved).sorted())
        compose.waitForIdle()
    }
}
