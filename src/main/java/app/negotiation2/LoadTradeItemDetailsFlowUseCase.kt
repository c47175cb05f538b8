/*
 * Turns a repository lookup of one item's offer into a UiResult. It decides whether the item has
 * an open negotiation, is blocked by an offer conflict, or failed to load. The response's errors
 * block picks the branch, and any exception is logged and returned as text rather than rethrown.
 */
package app.negotiation2

import api.response.UiResult
import api.response.UiText
import app.filters.ItemRef
import app.filters.NegotiationStatus
import app.filters.Offer
import timber.log.Timber

class LoadTradeItemDetailsFlowUseCase(private val repository: GartaNixSuspendRepository) {

    companion object {
        /**
         * Backend error code for which the item is reported as conflicting instead of as a load
         * failure.
         */
        private const val ERROR_OFFERS_CONFLICT = 9017
    }

    suspend fun execute(
        request: ItemRef

    ): UiResult<ItemStatusLoader.ItemStatus> = try {

        val response = repository.getItemDetails(request.itemId, request.itemType, request.sellerId)

        when {

            // A response without an errors block counts as success
            response.errors == null || response.errors?.errorCode == 0 -> {

                val offer: Offer = response.data

                // Only a non-zero offerId whose status is not completed, expired, withdrawn or
                // declined counts as an open offer. For example, offerId 0 always takes the else
                // branch, and so does offerId 42 with an expired status.
                if (
                    0L != offer.offerId &&
                    NegotiationStatus.COMPLETED.status() != offer.status &&
                    NegotiationStatus.EXPIRED.status() != offer.status &&
                    NegotiationStatus.WITHDRAWN.status() != offer.status &&
                    NegotiationStatus.DECLINED.status() != offer.status

                ) {
                    UiResult.WithData(
                        ItemStatusLoader.ItemStatus(
                            request.itemId,
                            true,
                            offer.status,
                            offer.createdDate,
                            false
                        )
                    )

                } else {
                    UiResult.WithData(
                        ItemStatusLoader.ItemStatus(
                            request.itemId,
                            false,
                            null,
                            null,
                            false
                        )
                    )
                }
            }

            // Reached only when errors is present with a non-zero code; the last ItemStatus flag
            // marks the conflict.
            response.errors?.errorCode == ERROR_OFFERS_CONFLICT -> {
                UiResult.WithData(
                    ItemStatusLoader.ItemStatus(
                        request.itemId,
                        false,
                        null,
                        null,
                        true
                    )
                )
            }

            else -> {

                // Here errors is never null, because that case matched first; a null errorMessage
                // is formatted as "null".
                UiResult.WithText(
                    UiText.DynamicString(
                        String.format("Failed to get item details: %s", response.errors?.errorMessage)
                    )
                )
            }
        }
    } catch (e: Exception) {
        Timber.d(e)
        // A null exception message becomes the text "null".
        UiResult.WithText(UiText.DynamicString(e.message.toString()))
    }

}
