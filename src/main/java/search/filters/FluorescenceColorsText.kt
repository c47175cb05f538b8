/*
 * Joins the fluorescence colors with the default comma-and-space separator; an empty list gives an
 * empty string.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object FluorescenceColorsText : (DiamondSelection) -> String {
    override fun invoke(it: DiamondSelection) =
        it.fluorescence.fluorescenceColors.joinToString()
}
