package trade

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.cart.AddToCartRequest
import app.cart.PlaceOrderRequest
import app.sdk.SdkConfig
import auth.startStandIn
import cart.CartRepository
import cart.CartRepositoryImpl
import kotlinx.coroutines.runBlocking
import notif.signInMember
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.CartApiStandIn
import userinfo.UserInfoProvider

/** The Buy Now cart's rules as the cart repository (the one app/di/ServiceProvider builds) meets them. */
@RunWith(RobolectricTestRunner::class)
class CartRulesTest {

    private lateinit var server: BackendServer
    private lateinit var cart: CartRepository

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        server = startStandIn(context)
        signInMember(context, server)
        cart = CartRepositoryImpl(UserInfoProvider.provideAuthorizedRetrofit(context), SdkConfig.getConfigAccess(context))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun soldDiamondIsAnIssueAndBlocksTheOrder() = runBlocking {
        val item = cart.addItem(AddToCartRequest(7001, 2001, "check girdle")).data
        cart.addItem(AddToCartRequest(7002, 2001, null))
        assertEquals(2, cart.getItemsCount().data.itemsCount)
        assertFalse(cart.getItemsCount().data.hasIssue)

        server.api(CartApiStandIn::class.java).offered(7001).available = false

        assertTrue(cart.getItemsCount().data.hasIssue)
        assertFalse(cart.checkItems(arrayOf(item)).single { it.id == 7001 }.active)
        assertEquals(listOf(false, true), cart.checkAvailability(listOf(7001L, 7002L)).data.map { it.active })
        val full = cart.getCart().data
        assertEquals("Unavailable", full.items.all.first { it.itemID == 7001 }.itemStatus)
        val refused = runCatching {
            cart.placeOrder(PlaceOrderRequest(mapOf("2001" to listOf(item)), full.cartID.toLong(), full.accountID.toLong(), full.contactID.toLong(), 0f))
        }
        assertTrue(refused.isFailure)
    }

    @Test
    fun deletingAndOrderingTakeItemsOutOfTheCart() = runBlocking {
        val first = cart.addItem(AddToCartRequest(7001, 2001, null)).data
        val second = cart.addItem(AddToCartRequest(7003, 2002, null)).data
        assertTrue(runCatching { cart.addItem(AddToCartRequest(7001, 2001, null)) }.isFailure)

        cart.deleteItems(listOf(first.cartItemID.toInt()))
        assertEquals(listOf(7003L), cart.getItemsWithShipping().data.items.map { it.itemID })
        assertEquals(9100f, cart.getSummary().data.subTotal)

        val full = cart.getCart().data
        val order = cart.placeOrder(PlaceOrderRequest(mapOf("2002" to listOf(second)), full.cartID.toLong(), full.accountID.toLong(), full.contactID.toLong(), 50f)).data
        assertEquals(1, order.items.size)
        assertEquals(0, cart.getItemsCount().data.itemsCount)
        assertFalse(cart.checkAvailability(listOf(7003L)).data.single().active)
    }
}
