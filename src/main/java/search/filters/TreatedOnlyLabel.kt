/*
 * Supplies the diamond_search_treated_only string resource id, regardless of the selection.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object TreatedOnlyLabel : (DiamondSelection) -> Int {
    override fun invoke(it: DiamondSelection) = R.string.diamond_search_treated_only
}
