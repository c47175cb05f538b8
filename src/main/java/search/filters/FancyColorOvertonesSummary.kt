/*
 * Joins the fancy color overtones with comma separators, and a null list gives an empty string.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object FancyColorOvertonesSummary : Function1<DiamondSelection, String?> {
    override fun invoke(it: DiamondSelection) = it.color.fancyColorOvertones?.joinToString().orEmpty()
}
