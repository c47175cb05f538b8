package jewelry2

import app.jewelry4.Jewelry
import app.jewelry4.LotDetails
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Loads one lot by id as a list item: the short lot details, or that the lot is not found
 * (blocked or deleted).
 */
class LoadShortJewelryUseCase(
    private val loadJewelryUseCase: JewelryDetailsLoader,
    private val shortJewelryFunction: Function<Jewelry, LotDetails>
) {
    fun load(lotId: Long): Single<ShortJewelry> =
        loadJewelryUseCase.fetch(JewelryRequest(lotId, false)).map { details ->
            ShortJewelry(details.jewelry?.let { shortJewelryFunction.apply(it) }, details.showJewelryDoesNotExist)
        }

    class ShortJewelry(val lotDetails: LotDetails?, val isNotFound: Boolean)
}
