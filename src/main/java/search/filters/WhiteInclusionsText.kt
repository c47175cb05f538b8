/*
 * Joins the selected white inclusions with ", "; an empty list gives an empty string.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object WhiteInclusionsText : (DiamondSelection) -> (String) {
    override fun invoke(request: DiamondSelection): String {
        return request.inclusions.whiteInclusions.joinToString()
    }
}
