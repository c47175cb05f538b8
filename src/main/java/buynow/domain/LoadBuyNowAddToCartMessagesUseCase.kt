/*
 * Reads the buy-now add-to-cart messages as a JSON string from the repository and parses them with
 * Gson into a UiResult, turning any failure into text.
 */
package buynow.domain

import api.agreement.AgreementRepository
import api.response.UiResult
import api.response.UiText
import app.cart.AddToCartMessages
import com.google.gson.Gson
import logging.Logger

class LoadBuyNowAddToCartMessagesUseCase(
    private val generalService: AgreementRepository,
    private val gson: Gson,
) {
    suspend fun execute(): UiResult<AddToCartMessages> {
        return try {
            val messagesJson = generalService.uploadFile("BuyNow.json")
            val id = BuyNowAddToCartMessagesToken().type
            val messages: AddToCartMessages = gson.fromJson(messagesJson, id)
            UiResult.WithData(messages)
        } catch (t: Throwable) {
            // Any Throwable, including a Gson parse error, is logged and turned into text; a null
            // message becomes the string "null".
            Logger.d(t)
            UiResult.WithText(UiText.DynamicString(t.message.toString()))
        }
    }

}
