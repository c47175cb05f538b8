package app.cart

/**
 * Body of the add-to-cart call: the diamond, its seller and the buyer's QC instructions.
 */
data class AddToCartRequest(
    val diamondId: Long,
    val sellerId: Long,
    val qcInstructions: String?
)
