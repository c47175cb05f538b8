package buynow.domain

import app.cart.ItemsWithShippingResponse
import app.cart.OrderSummary

class ShippingFeeApplier {

    fun applyShippingFee(
        cartSummary: OrderSummary,
        shippingFees: List<ItemsWithShippingResponse.ShippingFee>,
        shippingId: Int?,
    ): OrderSummary {
        // With no fee matching shippingId, including a null id, the fee falls back to 0 and the
        // total with shipping is the cart's total.
        val currentFee: Float = shippingFees
            .firstOrNull { it.shippingID == shippingId }
            ?.fee ?: 0f

        return cartSummary.copy(
            shipping = currentFee,
            totalWithShipping = cartSummary.total + currentFee
        )
    }

}
