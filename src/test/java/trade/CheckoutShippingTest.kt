/*
 * Starts the back end with startTrade and adds diamond 7001 from seller 2001 through the cart
 * repository, so checkout opens with one item. The test opens CheckoutActivity through
 * BUY_NOW_CHECKOUT_ROUTE from a bare ComponentActivity and builds the started intent itself. It
 * then picks shipping on the Compose screen, waiting each time for the total text. The order that
 * reaches CartApiStandIn is read back as a map, and its totalShippingPrice must equal the total
 * with the last shipping option chosen.
 */
package trade

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import app.cart.AddToCartRequest
import app.di.ServiceProvider
import app.result.Holder
import app.sdk.SdkConfig
import com.zenvozo.buynow.impl.checkout.CheckoutActivity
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
import stubs.backend.CartApiStandIn

/**
 * Checkout's total with the chosen shipping option, shown and ordered, in a class of its own (a
 * second Compose screen in BuyNowCheckoutTest's JVM can miss its redraws): the cart's checkout
 * route opens it.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutShippingTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        // Only the server in startTrade's pair is needed here.
        server = startTrade(context).first
        // The item is added before any screen exists, so it is already in the cart when checkout
        // is opened.
        runBlocking { ServiceProvider.provideCartRepository(context).addItem(AddToCartRequest(7001, 2001, null)) }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
        }

    @Test
    fun expressShippingIsInTheTotalShownAndInTheOrder() {
        val cart = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val launcher = cart.activityResultRegistry.register("checkout", ActivityResultContracts.StartActivityForResult()) {}
        // The checkout route takes a Holder, here carrying only Unit.
        SdkConfig.getAppConfig().navigateForResultContract("BUY_NOW_CHECKOUT_ROUTE", launcher, cart, Holder(Unit))
        Robolectric.buildActivity(CheckoutActivity::class.java, shadowOf(cart).nextStartedActivityForResult.intent).setup()
        // Before any shipping is picked, the total is the diamond's 8200 alone.
        waitForText("US $8,200")

        // The member first picks Standard ($50), then Express ($120): the total takes the one chosen.
        compose.onNodeWithText("Standard").performScrollTo().performClick()
        // 8200 plus Standard's 50 gives 8250.
        waitForText("US $8,250")
        compose.onNodeWithText("Express").performScrollTo().performClick()
        // 8200 plus Express's 120 gives 8320, not 8370: the second choice replaces the first.
        waitForText("US $8,320")
        // onNode needs exactly one toggleable node on screen. It is scrolled to and checked before
        // confirming.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        compose.onNodeWithText("Confirm order").performClick()

        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); server.api(CartApiStandIn::class.java).orders().isNotEmpty() }
        // single() fails if more than one order arrived. totalShippingPrice carries 8320f, the
        // item plus Express.
        assertEquals(8320f, server.api(CartApiStandIn::class.java).orders().single()["totalShippingPrice"])
    }
}
