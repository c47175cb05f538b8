/*
 * True when showOnly.tradeShow is neither null nor empty; an empty value counts as unset.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object TradeShowPresentPredicate : (DiamondSelection) -> Boolean {
    override fun invoke(it: DiamondSelection) = !it.showOnly.tradeShow.isNullOrEmpty()
}
