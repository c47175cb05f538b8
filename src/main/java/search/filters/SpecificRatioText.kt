/*
 * Returns the specific ratio text, or an empty string when it is null.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object SpecificRatioText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String = selection.ratio.specificRatio.orEmpty()
}
