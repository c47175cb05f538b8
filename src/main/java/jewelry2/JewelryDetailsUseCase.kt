package jewelry2

import app.core.startup.ValueToSingle
import app.jewelry4.Jewelry
import app.jewelry4.LotDetails
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Loads a jewelry by id and maps it to its short form, together with the error flags
 */
class JewelryDetailsUseCase
/**
 * @param loadJewelryUseCase loads the jewelry details
 * @param shortJewelryJewelryFunction maps a jewelry to its short form
 */
constructor(private val loadJewelryUseCase: JewelryDetailsLoader,
            private val shortJewelryJewelryFunction: Function<Jewelry, LotDetails>) : ValueToSingle<JewelryDetailsUseCase.JewelryDetailsResult, Long> {

    // The id is wrapped with false as the second JewelryRequest argument.
    override fun fetch(request: Long): Single<JewelryDetailsResult> {
        // Error flags are always copied; the short form is mapped only when a jewelry is present,
        // otherwise shortJewelry is null.
        return loadJewelryUseCase.fetch(JewelryRequest(request, false))
                .map { jewelryDetails ->
                    jewelryDetails.jewelry?.let { jewelry ->
                        JewelryDetailsResult(
                                isShowJewelryDoesNotExist = jewelryDetails.showJewelryDoesNotExist,
                                isShowUnknownError = jewelryDetails.showUnknownError,
                                shortJewelry = shortJewelryJewelryFunction.apply(jewelry))
                    } ?: JewelryDetailsResult(
                            isShowJewelryDoesNotExist = jewelryDetails.showJewelryDoesNotExist,
                            isShowUnknownError = jewelryDetails.showUnknownError,
                            shortJewelry = null)
                }
    }

    // Both flags may be set together, and shortJewelry can be null even when neither flag is true.
    class JewelryDetailsResult(val isShowJewelryDoesNotExist: Boolean,
                               val isShowUnknownError: Boolean,
                               val shortJewelry: LotDetails?)
}
