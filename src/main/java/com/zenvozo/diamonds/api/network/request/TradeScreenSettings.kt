/*
 * Keeps trade-screen options as a serializable value object: a spec string, a lowest-price
 * percentile and slice count, an average-price flag and a saved id. Copying, equality and hashing
 * span all five properties, and a null value matches only null.
 */
package com.zenvozo.diamonds.api.network.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Objects

class TradeScreenSettings : Serializable {
    var rapSpecAll: String? = null
    /**
     * The nullable Int fields stay null until set, while isAveragePriceDiamond defaults to false.
     */
    var lowestPricePercentile: Int? = null
    var lowestPriceSliceDiamonds: Int? = null
    var isAveragePriceDiamond = false

    /**
     * Gson reads and writes this property under the key "savedID", so JSON must use that casing.
     */
    @SerializedName("savedID")
    var savedId: Int? = null

    constructor()

    constructor(tradeScreen: TradeScreenSettings) {
        rapSpecAll = tradeScreen.rapSpecAll
        lowestPricePercentile = tradeScreen.lowestPricePercentile
        lowestPriceSliceDiamonds = tradeScreen.lowestPriceSliceDiamonds
        isAveragePriceDiamond = tradeScreen.isAveragePriceDiamond
        savedId = tradeScreen.savedId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as TradeScreenSettings
        return !(rapSpecAll != that.rapSpecAll || lowestPricePercentile != that.lowestPricePercentile || lowestPriceSliceDiamonds != that.lowestPriceSliceDiamonds || isAveragePriceDiamond != that.isAveragePriceDiamond || savedId != that.savedId)
    }

    override fun hashCode(): Int {
        return Objects.hash(
            rapSpecAll,
            lowestPricePercentile,
            lowestPriceSliceDiamonds,
            isAveragePriceDiamond,
            savedId
        )
    }
}
