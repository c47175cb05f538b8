/*
 * Gives the string resource used as the title of the width filter.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object MetricWidthTitle : (DiamondSelection) -> Int {
    override fun invoke(selection: DiamondSelection): Int = R.string.width
}
