/*
 * Returns the polish label resource id regardless of the selection.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

object PolishLabelId : (DiamondSelection) -> Int {
    override operator fun invoke(selection: DiamondSelection): Int = R.string.polish
}
