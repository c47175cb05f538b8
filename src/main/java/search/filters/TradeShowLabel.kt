/*
 * Supplies the trade_show string resource id, regardless of the selection.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object TradeShowLabel : (DiamondSelection) -> Int {
    override fun invoke(it: DiamondSelection) = R.string.trade_show
}
