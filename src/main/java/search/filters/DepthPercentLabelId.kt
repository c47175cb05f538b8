/*
 * Gives the same string resource id for any selection, without reading it.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object DepthPercentLabelId : (DiamondSelection) -> Int {
    override fun invoke(selection: DiamondSelection): Int = R.string.depth_percent
}
