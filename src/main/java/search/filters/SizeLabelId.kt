/*
 * Returns the size label resource id; the selection is not consulted.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

object SizeLabelId : (DiamondSelection) -> Int {
    override fun invoke(selection: DiamondSelection): Int = R.string.size
}
