/*
 * Returns the include-treated-diamonds string resource id; the selection argument is not read.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object IncludeTreatedLabelId : (DiamondSelection) -> Int {
    override fun invoke(selection: DiamondSelection): Int = R.string.include_treated_diamonds_in_results
}
