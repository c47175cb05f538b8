/*
 * Returns the R.string.depth_percent label resource whatever selection is passed in.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object DepthPercentLabel : Function1<DiamondSelection, Int?> {
    override fun invoke(it: DiamondSelection): Int = R.string.depth_percent
}
