/*
 * Gson type token that keeps AddToCartMessages' type for parsing.
 */
package buynow.domain

import app.cart.AddToCartMessages
import com.google.gson.reflect.TypeToken

class BuyNowAddToCartMessagesToken : TypeToken<AddToCartMessages>()
