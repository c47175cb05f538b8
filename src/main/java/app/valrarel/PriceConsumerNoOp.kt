package app.valrarel

import com.zenvozo.price.api.data.models.DiamondPrice

/**
 * Singleton price callback that accepts a DiamondPrice and does nothing with it.
 */
object PriceConsumerNoOp : (DiamondPrice) -> Unit {
    override fun invoke(price: DiamondPrice) {}
}
