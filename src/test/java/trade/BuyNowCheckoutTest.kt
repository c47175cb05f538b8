package trade

import android.app.Activity
import android.content.Context
import android.os.Looper
import java.time.Duration
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.buynow.impl.add.AddToCartActivity
import com.zenvozo.buynow.impl.cart.CartActivity
import com.zenvozo.buynow.impl.checkout.CheckoutActivity
import com.zenvozo.diamonds.api.data.models.CompanyAccount
import com.zenvozo.diamonds.api.data.models.Diamond
import diamond.search.DiamondSearchItem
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
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendServer
import stubs.backend.CartApiStandIn

/**
 * Buy Now end to end: Buy now on a diamond opens the cart with it, the cart's Checkout opens
 * checkout, and the order placed there reaches the back end, which takes the diamond out of the
 * cart.
 */
@RunWith(RobolectricTestRunner::class)
class BuyNowCheckoutTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = startTrade(context).first
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun diamond() = Diamond().apply {
        diamondID = 7001
        seller = CompanyAccount().apply { accountID = 2001 }
        shape = "Round"
        size = 1.01
        color = "F"
        clarity = "VS1"
        totalPrice = 8200.0
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) {
            // Each screen taken down may leave Compose's main dispatcher waiting on its frame.
            shell.resetComposeMainDispatcher()
            // The paused main looper's clock moves only when told: a frame's time is let pass so
            // the Choreographer's frame callback, and the recomposition with it, runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
        }

    /** Lets the screen's queued work run, then takes it down so the next screen's texts stand alone. */
    private fun <T : Activity> close(controller: ActivityController<T>) {
        compose.waitForIdle()
        controller.pause().stop().destroy()
        // A screen taken down can leave Compose's main dispatcher waiting on its frame; the next
        // screen would then never recompose.
        shell.resetComposeMainDispatcher()
    }

    @Test
    fun buyNowThenCheckoutPlacesTheOrder() {
        val details = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val launcher = details.activityResultRegistry.register("add to cart", ActivityResultContracts.StartActivityForResult()) {}
        SdkConfig.getAppConfig().navigateForResultContract("BUY_NOW_ADD_TO_CART_ROUTE", launcher, details, Holder(DiamondSearchItem(diamond(), false)))
        val addController = Robolectric.buildActivity(AddToCartActivity::class.java, shadowOf(details).nextStartedActivityForResult.intent).setup()

        compose.onNodeWithText("Buy Now").performClick()
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); addController.get().isFinishing }
        val cartIntent = shadowOf(addController.get()).nextStartedActivity
        assertEquals(CartActivity::class.java.name, cartIntent.component!!.className)
        close(addController)

        val cartController = Robolectric.buildActivity(CartActivity::class.java, cartIntent).setup()
        waitForText("US $8,200")
        compose.onNodeWithText("Checkout").performClick()
        // Robolectric keeps one queue of started activities for the app; the cart's own start is in it.
        var checkoutIntent: Intent? = null
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(cartController.get()).nextStartedActivityForResult?.intent }
                .firstOrNull { it.component?.className == CheckoutActivity::class.java.name }
                ?.let { checkoutIntent = it }
            checkoutIntent != null
        }
        close(cartController)

        val checkoutController = Robolectric.buildActivity(CheckoutActivity::class.java, checkoutIntent!!).setup()
        waitForText("Express")
        compose.onNodeWithText("Standard").assertExists()

        compose.onNodeWithText("Confirm order").performClick()
        waitForText("Please select your shipping option")
        compose.onNodeWithText("Please agree to the terms and conditions").assertExists()
        assertTrue(server.api(CartApiStandIn::class.java).orders().isEmpty())

        // The form scrolls above the pinned total: the option and the box are brought into view.
        compose.onNodeWithText("Express").performScrollTo().performClick()
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("Confirm order").performClick()
        waitForText("has been created")

        assertEquals(1, server.api(CartApiStandIn::class.java).orders().size)
        assertTrue(!server.api(CartApiStandIn::class.java).offered(7001).available)
        assertEquals(120f, checkoutController.get().viewModel.state.orderSummary!!.shipping)
        close(checkoutController)
    }
}
