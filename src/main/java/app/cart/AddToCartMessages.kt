package app.cart

import java.io.Serializable

/**
 * The Buy Now add-to-cart messages read from the "BuyNow.json" file; no screen in the build reads
 * a member of them yet.
 */
class AddToCartMessages : Serializable
