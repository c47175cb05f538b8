/*
 * Fetches items with shipping from the cart repository, then fills each item's parsedDetails from
 * its details JSON before returning the same response object.
 */
package buynow.domain

import app.cart.ItemsWithShippingResponse
import cart.CartRepository
import com.google.gson.Gson
import com.zenvozo.diamonds.api.data.models.Diamond
import api.response.SingleResponse

class LoadItemsWithShippingAction(
    private val buyNowDataSource: CartRepository,
    private val gson: Gson,
) {

    suspend fun execute(): SingleResponse<ItemsWithShippingResponse> {
        // There is no catch here, so repository or Gson errors reach the caller.
        val response = buyNowDataSource.getItemsWithShipping()

        // Each item carries its diamond details as a raw JSON string
        response.data.items.forEach { item ->
            item.parsedDetails = gson.fromJson(item.details, Diamond::class.java)
        }

        return response
    }

}
