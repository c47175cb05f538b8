/*
 * Includes the pavilion-depth filter when at least one of its two bounds is set.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object PavilionDepthIncludeCondition : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean =
        selection.pavilion.pavilionDepthFrom != null || selection.pavilion.pavilionDepthTo != null
}
