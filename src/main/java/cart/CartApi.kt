/*
 * Declares the cart backend's HTTP endpoints as a Retrofit service interface. Each suspend
 * function performs one request and returns the decoded body. Paths have no leading slash, so
 * Retrofit resolves them against the base URL's path. Most calls return a SingleResponse or
 * ListResponse envelope, but checkItems returns a bare array and deleteItems returns ApiErrors
 * directly. CartRepositoryImpl forwards its calls here one for one.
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
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface CartApi {

    @GET("cart/api/Cart/items/count?withIssue=true")
    suspend fun getItemsCount(): SingleResponse<CartCount>

    @PUT("cart/api/Cart/check/items")
    suspend fun checkItems(@Body request: Array<CartItem>): Array<ItemCheckResult>

    @GET("cart/api/Cart/ItemsWithShipping")
    suspend fun getItemsWithShipping(): SingleResponse<ItemsWithShippingResponse>

    @POST("cart/api/Cart/add/item")
    suspend fun addItem(@Body request: AddToCartRequest): SingleResponse<CartItem>

    @POST("cart/api/Cart/place/order")
    suspend fun placeOrder(@Body request: PlaceOrderRequest): SingleResponse<Order>

    @GET("cart/api/Cart/get/ShippingAddress")
    suspend fun getShippingAddress(): SingleResponse<ShippingAddress>

    /**
     * Retrofit expands the list into one itemIds query parameter per element, so ids 3 and 7
     * become itemIds=3&itemIds=7. An empty list adds none.
     */
    @DELETE("cart/api/Cart/delete/items")
    suspend fun deleteItems(@Query("itemIds") itemIds: List<Int>): ApiErrors

    @GET("cart/api/Cart")
    suspend fun getCart(): SingleResponse<FullCartInfo>

    @GET("cart/api/Cart/Config")
    suspend fun getConfig(): SingleResponse<ShippingInfo>

    @GET("cart/api/Cart/summary")
    suspend fun getSummary(): SingleResponse<OrderSummary>

    @POST("cart/api/Cart/check/availability")
    suspend fun checkAvailability(@Body diamondIds: List<Long>): ListResponse<ItemAvailability>
}
