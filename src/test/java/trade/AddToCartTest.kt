/*
 * Opens AddToCartActivity the way diamond details does: it registers a result launcher on a bare
 * ComponentActivity and asks the app config to navigate BUY_NOW_ADD_TO_CART_ROUTE with the diamond
 * wrapped in a Holder. It then builds the started intent itself. The empty compose rule attaches
 * to whichever activity is built, so the screen's Compose texts can be found and clicked. One test
 * adds with QC instructions, reads the cart back through the repository, and expects
 * RESULT_ADDED_TO_CART on Continue shopping. The other uses Buy Now and expects RESULT_OK and one
 * item. The server from startTrade lives only for the test.
 */
package trade

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import app.di.ServiceProvider
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.buynow.impl.add.AddToCartActivity
import com.zenvozo.diamonds.api.data.models.CompanyAccount
import com.zenvozo.diamonds.api.data.models.Diamond
import diamond.search.DiamondSearchItem
import kotlinx.coroutines.runBlocking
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

/**
 * Buy Now from diamond details: the route BUY_NOW_ADD_TO_CART_ROUTE opens the add-to-cart screen
 * for a result; the diamond goes into the member's cart on the back end with its QC instructions.
 */
@RunWith(RobolectricTestRunner::class)
class AddToCartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // Only the server in startTrade's pair is kept, because no test here needs the second
        // value.
        server = startTrade(context).first
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * These fields make up the title "Round 1.01 ct F VS1, $8200.00": shape, size in ct, color,
     * clarity, then totalPrice with two decimals. diamondID 7001 comes back as the cart item's
     * itemID.
     */
    private fun diamond() = Diamond().apply {
        diamondID = 7001
        seller = CompanyAccount().apply { accountID = 2001 }
        shape = "Round"
        size = 1.01
        color = "F"
        clarity = "VS1"
        totalPrice = 8200.0
    }

    /** Opens the screen the way diamond details does, through the route and a result launcher. */
    private fun openAddToCart(results: MutableList<Int>): AddToCartActivity {
        val details = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The launcher collects result codes into the given list. The tests pass a fresh list and
        // read the result from the screen's shadow instead.
        val launcher = details.activityResultRegistry.register("add to cart", ActivityResultContracts.StartActivityForResult()) { results += it.resultCode }
        SdkConfig.getAppConfig().navigateForResultContract("BUY_NOW_ADD_TO_CART_ROUTE", launcher, details, Holder(DiamondSearchItem(diamond(), false)))
        // Robolectric records the start without launching it, so the activity is built by hand
        // from the recorded for-result intent.
        val intent = shadowOf(details).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(AddToCartActivity::class.java, intent).setup().get()
    }

    @Test
    fun addingToTheCartKeepsTheQcInstructionsAndContinueShoppingStaysOnTheDiamond() {
        val screen = openAddToCart(mutableListOf())
        compose.onNodeWithText("Round 1.01 ct F VS1, $8200.00").assertExists()

        compose.onNodeWithText("QC instructions").performTextInput("check girdle")
        // More than one node shows "Add to cart", and the second one is clicked.
        compose.onAllNodes(hasText("Add to cart"))[1].performClick()
        // Waits up to 10 000 ms for the confirmation before the back end is read. A timeout fails
        // the test.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("The diamond is in your cart.")).fetchSemanticsNodes().isNotEmpty() }

        // single() fails unless the cart holds exactly one item.
        val item = runBlocking { ServiceProvider.provideCartRepository(context).getCart().data.items.all.single() }
        assertEquals(7001, item.itemID)
        assertEquals("check girdle", item.qcInstructions)

        compose.onNodeWithText("Continue shopping").performClick()
        compose.waitForIdle()
        // Continue shopping finishes the screen with RESULT_ADDED_TO_CART, the code the caller
        // uses to stay on the diamond.
        assertEquals(AddToCartActivity.RESULT_ADDED_TO_CART, shadowOf(screen).resultCode)
        assert(screen.isFinishing)
    }

    @Test
    fun buyNowAddsTheDiamondAndClosesTheDetails() {
        val screen = openAddToCart(mutableListOf())

        compose.onNodeWithText("Buy Now").performClick()
        // Each poll idles the main looper so posted work runs. The wait ends once the screen is
        // finishing.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); screen.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals(1, runBlocking { ServiceProvider.provideCartRepository(context).getItemsCount().data.itemsCount })
        // Lets remaining Compose work settle before tearDown stops the server.
        compose.waitForIdle()
    }
}
