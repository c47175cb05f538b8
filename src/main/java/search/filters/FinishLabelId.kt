/*
 * Returns a constant string resource id, whatever selection is passed.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

object FinishLabelId : (DiamondSelection) -> Int {
    override fun invoke(selection: DiamondSelection): Int = R.string.finish
}
