package trade

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.cart.DiamondInCartDetails
import app.result.Holder
import app.sdk.SdkConfig
import com.google.gson.Gson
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
            shadowOf(Looper.getMainLooper()).idle()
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
        // The item Checkout sends to the check keeps its details as the JSON the cart gave.
        val checked = cartController.get().viewModel.cartState.items.single().mapToCartItem()
        assertEquals(7001, Gson().fromJson(checked.details, DiamondInCartDetails::class.java).diamondID)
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
        // The checkout screen's own view model (the screen opened after two screens were taken down
        // in this test does not recompose reliably under Robolectric, so its state is read here).
        val checkout = checkoutController.get().viewModel
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); checkout.state.shippingFees.isNotEmpty() }
        assertEquals(listOf("Standard", "Express"), checkout.state.shippingFees.map { it.shippingTitle })
        assertEquals(listOf(7001L), checkout.state.items.map { it.itemID })

        checkout.confirmOrder()
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); checkout.state.isShippingNotSelectedErrorDisplayed }
        assertTrue(checkout.state.isTermsAndConditionsErrorDisplayed)
        assertTrue(server.api(CartApiStandIn::class.java).orders().isEmpty())

        checkout.onShippingFeeSelected(2)
        checkout.setTermsAndConditionsChecked(true)
        checkout.confirmOrder()
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); checkout.state.orderCreatedPopupDisplayed }

        assertEquals(1, server.api(CartApiStandIn::class.java).orders().size)
        assertTrue(!server.api(CartApiStandIn::class.java).offered(7001).available)
        assertEquals(120f, checkout.state.orderSummary!!.shipping)
        close(checkoutController)
    }
}
