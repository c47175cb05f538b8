/*
 * Supplies the milky string resource id and ignores the selection argument.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object MilkyLabel : (DiamondSelection) -> Int {
    override fun invoke(it: DiamondSelection) = R.string.milky
}
