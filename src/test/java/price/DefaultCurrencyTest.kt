package price

import android.content.Context
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.price.di.PriceServiceModule
import com.zenvozo.price.impl.default_currency.DefaultCurrencyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.PriceApiStandIn
import userinfo.UserInfoProvider

/** The Default Currency Display screen, opened from the More menu (Prices): the rupee rate, and choosing the rupee. */
@RunWith(RobolectricTestRunner::class)
class DefaultCurrencyTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startSignedIn(context)
    }

    @After
    fun tearDown() {
        stopPriceTest(server)
    }

    @Test
    fun screenShowsTheRupeeRateAndKeepsTheConfirmedChoice() {
        server.api(PriceApiStandIn::class.java).addCurrency(2, "INR", "₹", "Indian Rupee", 84.5)
        val intent = intentFromMoreMenu(context, "Prices", "Default Currency Display")
        assertEquals(DefaultCurrencyActivity::class.java.name, intent.component!!.className)
        Robolectric.buildActivity(DefaultCurrencyActivity::class.java, intent).setup()

        compose.waitUntil(5_000) { compose.onAllNodes(hasText("1 USD = 84.50 INR")).fetchSemanticsNodes().isNotEmpty() }
        assert(server.received().contains("GET /api/mobile/General/Currencies"))

        compose.onNodeWithText("₹ Rupee").performClick()
        compose.onNodeWithText("Change the default currency?").assertExists()
        compose.onNodeWithText("OK").performClick()

        val userId = UserInfoProvider.provideCurrentUserInformation(context).userId.toString()
        assertEquals("INR", PriceServiceModule.providePriceLocalStore(context).getDefaultCurrency(userId))
        // Lets the work the confirmation posted to Compose's main dispatcher run now: left queued at the
        // end of the test, it would keep that process-wide dispatcher from running later tests' work.
        compose.waitForIdle()
    }
}
