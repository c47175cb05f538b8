/*
 * Abstracts cart operations behind suspend functions that mirror CartApi's methods in name and
 * return type, so callers depend on this interface rather than on Retrofit. CartRepositoryImpl
 * fulfils it by delegating each call to the HTTP service.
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
import retrofit2.http.Body

interface CartRepository {

    suspend fun getItemsCount(): SingleResponse<CartCount>

    suspend fun checkItems(items: Array<CartItem>): Array<ItemCheckResult>

    suspend fun getItemsWithShipping(): SingleResponse<ItemsWithShippingResponse>

    suspend fun addItem(request: AddToCartRequest): SingleResponse<CartItem>

    suspend fun placeOrder(request: PlaceOrderRequest): SingleResponse<Order>

    suspend fun getShippingAddress(): SingleResponse<ShippingAddress>

    suspend fun deleteItems(itemIds: List<Int>): ApiErrors

    suspend fun getCart(): SingleResponse<FullCartInfo>
    suspend fun getConfig(): SingleResponse<ShippingInfo>
    suspend fun getSummary(): SingleResponse<OrderSummary>
    /**
     * Here the Body annotation only marks the parameter. It shapes requests only on the Retrofit
     * interface CartApi, which declares the same call.
     */
    suspend fun checkAvailability(@Body diamondIds: List<Long>): ListResponse<ItemAvailability>
}
