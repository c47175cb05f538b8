/*
 * Joins the included shades with ", " separators, and an empty list gives an empty string.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object ShadesSummary : Function1<DiamondSelection, String?> {
    override fun invoke(it: DiamondSelection) = it.includedShade.shades.joinToString()

}
