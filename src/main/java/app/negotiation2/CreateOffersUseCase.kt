/*
 * Creates several offers in one request and reports only success or failure. The offer items are
 * cut down to id, type and seller, sent through BookApi.updateSettings, and the reply is checked
 * by OfferResultValidator, whose exception becomes the Completable's error.
 */
package app.negotiation2

import api.response.ErrorResponse
import app.filters.CreateMultipleOffers
import app.filters.NegotiationItem
import app.filters.NegotiationRequest
import app.negotiation.BookApi
import io.reactivex.Completable
import io.reactivex.Single

class CreateOffersUseCase(private val gartaNixDataSource: BookApi) {

    /**
     * Deferred, so the items are mapped and the request is built again on each subscription;
     * ignoreElement then drops the validated response.
     */
    fun createMultipleOffers(
        createMultipleOffers: CreateMultipleOffers
    ): Completable = Single.defer {

        val message = createMultipleOffers.message
        val items = createMultipleOffers.offerItems.items
            .map { offerItem ->
                NegotiationItem(offerItem.itemId, offerItem.itemType, offerItem.sellerId)
            }

        gartaNixDataSource.updateSettings(
            NegotiationRequest(message, null, items, null, null, arrayListOf())
        ).map(OfferResultValidator)
    }.ignoreElement()

    private object OfferResultValidator :
        (ErrorResponse) -> ErrorResponse {

        override fun invoke(
            response: ErrorResponse
        ): ErrorResponse {

            // A missing errors block gives null rather than 0, so it counts as failure here.
            val isSuccess =
                response.errors?.errorCode == 0

            if (!isSuccess) {
                throw Exception("Failed to create offers.")
            }

            return response
        }
    }
}
