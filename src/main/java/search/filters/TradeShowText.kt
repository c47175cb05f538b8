/*
 * Returns the show-only trade show value, or empty text when it is null.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object TradeShowText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String = selection.showOnly.tradeShow.orEmpty()
}
