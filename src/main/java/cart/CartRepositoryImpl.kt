/*
 * Implements CartRepository by forwarding every call, argument and result unchanged to a CartApi
 * service held by BaseApiRepository. The base class receives the Retrofit instance and the
 * base-URL provider, and getServiceClass names CartApi as the interface to build from. No method
 * adds caching, mapping or error handling, so exceptions thrown by a network call reach the caller
 * as they are.
 */
package cart

import api.response.ApiErrors
import api.response.ListResponse
import api.response.SingleResponse
import app.cart.CartCount
import app.cart.CartItem
import app.cart.AddToCartRequest
import app.cart.ItemAvailability
import app.cart.ShippingInfo
import app.cart.FullCartInfo
import app.cart.ItemsWithShippingResponse
import app.cart.Order
import app.cart.OrderSummary
import app.cart.PlaceOrderRequest
import app.cart.ShippingAddress
import cartmodel.ItemCheckResult
import app.api2.BaseApiRepository
import retrofit2.Retrofit
import app.config.BaseUrlProvider

class CartRepositoryImpl(
    retrofit: Retrofit,
    baseUrlProvider: BaseUrlProvider
) : BaseApiRepository<CartApi>(retrofit, baseUrlProvider), CartRepository {

    /**
     * This is a getter rather than a stored field, so each call reads the base class's service at
     * that moment instead of a reference captured at construction.
     */
    private val api: CartApi get() = service

    override suspend fun getItemsCount(): SingleResponse<CartCount> = api.getItemsCount()

    override suspend fun checkItems(items: Array<CartItem>): Array<ItemCheckResult> = api.checkItems(items)

    override suspend fun getItemsWithShipping(): SingleResponse<ItemsWithShippingResponse> = api.getItemsWithShipping()

    override suspend fun addItem(request: AddToCartRequest): SingleResponse<CartItem> = api.addItem(request)

    override suspend fun placeOrder(request: PlaceOrderRequest): SingleResponse<Order> = api.placeOrder(request)

    override fun getServiceClass(): Class<CartApi> = CartApi::class.java

    override suspend fun getShippingAddress(): SingleResponse<ShippingAddress> = api.getShippingAddress()

    override suspend fun deleteItems(itemIds: List<Int>): ApiErrors = api.deleteItems(itemIds)

    override suspend fun getCart(): SingleResponse<FullCartInfo> = api.getCart()
    override suspend fun getConfig(): SingleResponse<ShippingInfo> = api.getConfig()
    override suspend fun getSummary(): SingleResponse<OrderSummary> = api.getSummary()
    override suspend fun checkAvailability(diamondIds: List<Long>): ListResponse<ItemAvailability> = api.checkAvailability(diamondIds)
}
