/*
 * Decides whether any color criterion is set on the selection.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object ColorSelectionPredicate : (DiamondSelection) -> Boolean {
    /**
     * colorFrom counts only when isWhiteColor is true, and fancyColorIntensityFrom only when it is
     * false. colorTo and fancyColorIntensityTo count either way.
     */
    override fun invoke(it: DiamondSelection) = (it.color.isWhiteColor && it.color.colorFrom != null) ||
            it.color.colorTo != null ||
            (!it.color.isWhiteColor && it.color.fancyColorIntensityFrom != null) ||
            it.color.fancyColorIntensityTo != null ||
            !it.color.fancyColorOvertones.isNullOrEmpty() ||
            !it.color.fancyColors.isNullOrEmpty()
}
