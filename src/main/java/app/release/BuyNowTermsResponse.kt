/*
 * Wraps the buy-now terms text as one serializable string.
 */
package app.release

import java.io.Serializable

data class BuyNowTermsResponse(
        val buyNowTerms: String
)  : Serializable
