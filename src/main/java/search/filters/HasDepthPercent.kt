/*
 * Checks only the depth percent range: true when either its from bound or its to bound is
 * non-null.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasDepthPercent: (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean =
        selection.depth.depthPercentFrom != null
                || selection.depth.depthPercentTo != null
}
