package dia2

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
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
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

/** Tracked diamonds (More menu → "Tracked Diamonds"): the account's tracked groups. */
@RunWith(RobolectricTestRunner::class)
class TrackedDiamondsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private var account = 0L

    @Before
    fun setUp() {
        // Analytics events go to Firebase, as in the app.
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(
                app,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("test-key").setProjectId("test").build()
            )
        }
        server = startSignedIn(app)
        resetSearchProviders()
        account = server.accounts().first { it.email == "member@example.test" }.accountId
    }

    @After
    fun tearDown() = server.stop()

    private fun groups() = server.api(DiamondApiStandIn::class.java).trackedGroupNames(account)

    private fun open() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        SdkConfig.getAppConfig().navigate("Tracked Diamonds", host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(TrackedDiamondsActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(TrackedDiamondsActivity::class.java, intent).setup()
    }

    private fun awaitText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun aGroupIsCreatedListedAndDeleted() {
        open()
        awaitText("Tracked groups")
        compose.onNode(hasContentDescription("add tracked group")).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Ovals for Mr. K")
        compose.onNodeWithText("Create").performClick()
        awaitText("Ovals for Mr. K")
        assertEquals(listOf("Ovals for Mr. K"), groups())

        compose.onNode(hasContentDescription("Delete icon"), useUnmergedTree = true).performClick()
        compose.onNodeWithText("Remove this group from tracked diamonds?").assertExists()
        compose.onNodeWithText("Yes").performClick()
        compose.waitUntil(10_000) { groups().isEmpty() && compose.onAllNodes(hasText("Ovals for Mr. K")).fetchSemanticsNodes().isEmpty() }
        assertEquals(emptyList<String>(), groups())
        compose.waitForIdle()
    }

    @Test
    fun aRenamedGroupKeepsItsDiamondsAndAnEmptyGroupSaysSo() {
        val tracked = SearchModule.provideDiamondsNetworkService(app)
        tracked.countDiamonds(DiamondSearch(DiamondSelection().apply { selectionName = "Empty" })).blockingGet()
        open()
        awaitText("Empty")

        compose.onNode(hasContentDescription("Rename icon"), useUnmergedTree = true).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Still empty")
        compose.onNodeWithText("Update").performClick()
        awaitText("Still empty")
        assertEquals(listOf("Still empty"), groups())

        compose.onNode(hasContentDescription("Search icon"), useUnmergedTree = true).performClick()
        awaitText("The tracked group Still empty has no diamonds.")
        compose.waitForIdle()
    }
}
