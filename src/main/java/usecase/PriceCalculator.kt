package usecase

import com.zenvozo.diamonds.api.data.models.DiamondPair
import io.reactivex.functions.BiFunction

/**
 * The price of a matched pair: the two diamonds' total prices added, times the share asked for
 * (1.0 the pair's total, 0.5 its average). Written from its callers (app.di4.SearchModule).
 */
class PriceCalculator : BiFunction<DiamondPair, Double, Double> {

    override fun apply(pair: DiamondPair, share: Double): Double =
        ((pair.diamondA?.totalPrice ?: 0.0) + (pair.diamondB?.totalPrice ?: 0.0)) * share
}
