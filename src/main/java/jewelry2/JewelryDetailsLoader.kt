/*
 * Loads one jewelry record and builds JewelryDetails from it. It signs each media URL, sets the
 * jewelry type from the first type style, and derives the ownership, blocked and unavailable flags
 * from the response. If the request asks for contact status and the record has a type, it chains a
 * trade-item status lookup and merges the contact fields. The stream is then cut to its first
 * element.
 */
package jewelry2

import account.permissions.MediaUrlSigner
import app.filters.ItemRef
import app.negotiation2.ItemStatusLoader
import app.util2.orDefault
import io.reactivex.Flowable
import io.reactivex.Single
import jewelry.JewelryApi
import app.core.startup.ValueToSingle
import app.account.CurrentUserInformation

class JewelryDetailsLoader(
    private val jewelryDataSource: JewelryApi,
    private val mediaLinkSignerMapper: MediaUrlSigner,
    private val loadTradeItemDetailsUseCase: ItemStatusLoader,
    private val currentUserInformation: CurrentUserInformation
) : ValueToSingle<JewelryDetails, JewelryRequest> {

    override fun fetch(request: JewelryRequest): Single<JewelryDetails> = jewelryDataSource
        .loadJewelry(request.jewelryId)
        .flatMap {
            it.data?.apply {
                // A null media URL is handed to the signer as an empty string, so every media
                // entry gets a non-null signed URL.
                media = media.map { media -> media.copy(url = mediaLinkSignerMapper.apply(media.url ?: "")) }.toMutableList()
                it.data = copy(jewelryType = typeStyles?.firstOrNull()?.jewelryType)
            }

            // error codes that mark the jewelry as blocked
            val jewelryBlocked =
                it.errors?.errorCode == 555004 || it.errors?.errorCode == 555023 || it.errors?.errorCode == 555001
            // This is any non-zero error code that is not one of the blocked codes; when errors or
            // errorCode is null, orDefault gives 0 and the flag is false.
            val jewelryNotAvailable =
                !jewelryBlocked && it.errors?.errorCode.orDefault(0) != 0
            // If data or sellerInfoId is missing, the right side is null, so a non-null user id
            // never matches.
            val myJewelry = currentUserInformation.getUserId() == it.data?.sellerInfoId?.toLong()
            val jewelryDetails = JewelryDetails(it.data, myJewelry, jewelryBlocked, jewelryNotAvailable)

            // Both branches return a Flowable so that flatMap gets one type; the plain details are
            // returned when contact status was not requested or when there is no data or type to
            // look it up by.
            if (!request.includeContactStatus || it.data == null || it.data?.jewelryType == null) {
                Flowable.just(jewelryDetails)
            } else {
                loadTradeItemDetailsUseCase.fetch(
                    ItemRef(
                        it.data?.lotId.orDefault(0L),
                        it.data?.tradeType(),
                        it.data?.sellerInfoId.orDefault(0).toString()
                    )
                )
                    .map {
                        // Only the four contact fields come from the status result; everything
                        // else keeps the values computed above.
                        jewelryDetails.copy(
                            showCannotContactTheSeller = it.itemNotFound,
                            showJewelryContacted = it.active,
                            contactCreatedDate = it.createdDate,
                            lastContactStatus = it.status
                        )
                    }
                    .toFlowable()
            }
        }
        .firstOrError()
}
