package app.diamonds.search2

import com.zenvozo.diamonds.api.data.models.DiamondPair
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

/**
 * Gives each matched pair of a search its total and average price per carat (written from its callers: the
 * matched-pair search and pager).
 */
class DiamondResultMapper(
    private val priceSelector: BiFunction<DiamondPair, Double, Double>,
) : Function<DiamondPair, DiamondPair> {

    override fun apply(pair: DiamondPair): DiamondPair {
        val totalPrice = (pair.diamondA?.totalPrice ?: 0.0) + (pair.diamondB?.totalPrice ?: 0.0)
        return DiamondPair(pair, totalPrice, priceSelector.apply(pair, totalPrice))
    }
}
