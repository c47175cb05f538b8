package app.jewelry

import api.response.ErrorResponse
import app.jewelry4.JewelryGroup
import io.reactivex.Flowable

/**
 * The repository's group add and remove of lots.
 */
interface JewelryService2 {
    fun addJewelry(jewelryGroup: JewelryGroup): Flowable<ErrorResponse>

    fun removeJewelry(jewelryGroup: JewelryGroup): Flowable<ErrorResponse>
}
