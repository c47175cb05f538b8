/*
 * Opens the tracked-diamonds screen through its route and works on one account's tracked groups:
 * it creates, renames, deletes and searches them, and untracks diamonds. Groups and their diamonds
 * are set up on the backend server before the screen opens, through the network service's
 * countDiamonds with a named selection. After each UI action the test checks the UI and also reads
 * the server's groups for the account. The results rows are classic views, so the test walks the
 * view tree for check boxes and titles, while other checks use compose nodes.
 */
package diamonddetails

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.di4.SearchModule
import app.sdk.SdkConfig
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.tracked.legacy.TrackedDiamondsActivity
import dia.resetSearchProviders
import dia.startSignedIn
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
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

/** Tracked diamonds (More menu → "Tracked Diamonds"): the account's tracked groups. */
@RunWith(RobolectricTestRunner::class)
class TrackedDiamondsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    /**
     * The signed-in account's id, found in setUp, which scopes every group lookup on the server.
     */
    private var account = 0L

    @Before
    fun setUp() {
        server = startSignedIn(app)
        resetSearchProviders()
        // first throws if the server has no account with that email.
        account = server.accounts().first { it.email == "member@example.test" }.accountId
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The group names stored on the server, which the tests compare with what the screen shows.
     */
    private fun groups() = server.api(DiamondApiStandIn::class.java).trackedGroupNames(account)

    /**
     * Set by open, so each test calls open before it reads the screen.
     */
    private lateinit var screen: TrackedDiamondsActivity

    private fun open() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The route only records its intent; the screen is built from it and must be
        // TrackedDiamondsActivity.
        SdkConfig.getAppConfig().navigate("Tracked Diamonds", host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(TrackedDiamondsActivity::class.java.name, intent.component!!.className)
        screen = Robolectric.buildActivity(TrackedDiamondsActivity::class.java, intent).setup().get()
    }

    /** The views of [type] on the screen, the tracked results' rows among them. */
    private fun <T : View> views(type: Class<T>, root: View = screen.window.decorView): List<T> =
        if (root is ViewGroup) (0 until root.childCount).flatMap { views(type, root.getChildAt(it)) }
        else listOfNotNull(root.takeIf { type.isInstance(it) }?.let(type::cast))

    /**
     * Uses a whole-text match, so a group name doesn't match a longer text that contains it.
     */
    private fun awaitText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aGroupIsCreatedListedAndDeleted() {
        open()
        awaitText("Tracked groups")
        compose.onNode(hasContentDescription("add tracked group")).performClick()
        // The create dialog's name field is the only node that accepts text input.
        compose.onNode(hasSetTextAction()).performTextInput("Ovals for Mr. K")
        compose.onNodeWithText("Create").performClick()
        awaitText("Ovals for Mr. K")
        // Exactly one group exists on the server, with the typed name.
        assertEquals(listOf("Ovals for Mr. K"), groups())

        // The icon's description sits inside a merged row, so it is found only in the unmerged
        // tree.
        compose.onNode(hasContentDescription("Delete icon"), useUnmergedTree = true).performClick()
        compose.onNodeWithText("Remove this group from tracked diamonds?").assertExists()
        compose.onNodeWithText("Yes").performClick()
        // Waits until both the server and the UI have dropped the group, so neither check runs
        // against stale state.
        compose.waitUntil(10_000) { groups().isEmpty() && compose.onAllNodes(hasText("Ovals for Mr. K")).fetchSemanticsNodes().isEmpty() }
        assertEquals(emptyList<String>(), groups())
        compose.waitForIdle()
    }

    @Test
    fun aRenamedGroupKeepsItsDiamondsAndAnEmptyGroupSaysSo() {
        val tracked = SearchModule.provideDiamondsNetworkService(app)
        // A named selection with no ids sets up a group called "Empty" with no diamonds before the
        // screen opens.
        tracked.countDiamonds(DiamondSearch(DiamondSelection().apply { selectionName = "Empty" })).blockingGet()
        open()
        awaitText("Empty")

        compose.onNode(hasContentDescription("Rename icon"), useUnmergedTree = true).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Still empty")
        compose.onNodeWithText("Update").performClick()
        awaitText("Still empty")
        // Only the new name remains, so the rename replaced the group instead of adding another.
        assertEquals(listOf("Still empty"), groups())

        compose.onNode(hasContentDescription("Search icon"), useUnmergedTree = true).performClick()
        // Searching an empty group shows this message.
        awaitText("The tracked group Still empty has no diamonds.")
        compose.waitForIdle()
    }

    @Test
    fun aGroupsResultsListItsDiamondsAndOneIsUntracked() {
        val stones = server.api(DiamondSearchApiStandIn::class.java)
        val oval = stones.add("Oval", 1.51, "G", "VS1", "EX", "EX", "VG", "GIA", 12080.0, "Israel", "Ramat Gan", "None")
        val pear = stones.add("Pear", 0.72, "J", "SI2", "VG", "VG", "G", "IGI", 2160.0, "India", "Surat", "Faint")
        // One group holding both diamonds; the title below counts them as 2.
        SearchModule.provideDiamondsNetworkService(app).countDiamonds(
            DiamondSearch(DiamondSelection().apply { selectionName = "For Mr. K"; diamondIDs = listOf(oval, pear) })
        ).blockingGet()
        open()
        awaitText("For Mr. K")

        compose.onNode(hasContentDescription("Search icon"), useUnmergedTree = true).performClick()
        awaitText("Tracked Results (2)")
        // A row is a tall card: the first fills the screen.
        compose.waitUntil(10_000) { views(CheckBox::class.java).isNotEmpty() }
        // Only the first card is laid out, so exactly one title is found; it can belong to either
        // diamond, because the order isn't checked.
        val titles = views(TextView::class.java).filter { it.id == com.zenvozo.diamonds.impl.R.id.tv_title }.map { it.text.toString() }
        assertEquals(true, titles.single().contains("Oval", ignoreCase = true) || titles.single().contains("Pear", ignoreCase = true))

        // The first row checked, Remove asks first; Yes untracks it from every group.
        views(CheckBox::class.java).first().performClick()
        compose.onNodeWithText("Remove").performClick()
        compose.onNodeWithText("Remove the selected diamonds from all tracked groups?").assertExists()
        compose.onNodeWithText("Yes").performClick()
        // values.single() needs exactly one group; that group is left holding one diamond after
        // the checked one is untracked.
        compose.waitUntil(10_000) { server.api(DiamondApiStandIn::class.java).trackedGroups(account).values.single().size == 1 }
        compose.waitForIdle()
    }

    @Test
    fun untrackingAGroupsLastDiamondGoesBackToTheGroups() {
        val oval = server.api(DiamondSearchApiStandIn::class.java).add("Oval", 1.51, "G", "VS1", "EX", "EX", "VG", "GIA", 12080.0, "Israel", "Ramat Gan", "None")
        SearchModule.provideDiamondsNetworkService(app).countDiamonds(
            DiamondSearch(DiamondSelection().apply { selectionName = "For Mr. K"; diamondIDs = listOf(oval) })
        ).blockingGet()
        open()
        awaitText("For Mr. K")
        compose.onNode(hasContentDescription("Search icon"), useUnmergedTree = true).performClick()
        awaitText("Tracked Results (1)")
        compose.waitUntil(10_000) { views(CheckBox::class.java).isNotEmpty() }

        // The group has one diamond, so there is exactly one check box.
        views(CheckBox::class.java).single().performClick()
        compose.onNodeWithText("Remove").performClick()
        compose.onNodeWithText("Yes").performClick()

        // The empty group's results close once, back onto the groups.
        compose.waitUntil(10_000) { server.api(DiamondApiStandIn::class.java).trackedGroups(account).values.single().isEmpty() }
        // The results title disappearing means the results closed after the group became empty.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Tracked Results (1)")).fetchSemanticsNodes().isEmpty() }
        compose.waitForIdle()
        // The activity isn't finishing: closing the results returned to the group list in the same
        // activity.
        assertEquals(false, screen.isFinishing)
        // Exactly one node means the group is listed once after returning.
        assertEquals(1, compose.onAllNodes(hasText("For Mr. K")).fetchSemanticsNodes().size)
    }
}
