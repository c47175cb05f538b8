package usecase

import com.zenvozo.diamonds.api.data.models.DiamondPair
import io.reactivex.functions.BiFunction

/**
 * A matched pair's average price per carat at the given total price: the total over the two
 * diamonds' carats (the pair's "Avg $… /CT"). Written from its callers (MatchedPairSharePresenter
 * with the marked-up total, app.diamonds.search2.DiamondResultMapper with the pair's own).
 */
class PriceCalculator : BiFunction<DiamondPair, Double, Double> {

    override fun apply(pair: DiamondPair, totalPrice: Double): Double =
        totalPrice / ((pair.diamondA?.size ?: 0.0) + (pair.diamondB?.size ?: 0.0))
}
