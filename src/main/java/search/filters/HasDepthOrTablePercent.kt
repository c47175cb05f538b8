/*
 * True if any depth percent or table percent bound is non-null; unlike HasDepthPercent, it also
 * counts the two table bounds.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasDepthOrTablePercent : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean =
        selection.depth.depthPercentFrom != null
                || selection.depth.depthPercentTo != null
                || selection.table.tablePercentFrom != null
                || selection.table.tablePercentTo != null
}
