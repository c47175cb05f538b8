/*
 * Active once at least one white inclusion is selected; an empty list means inactive.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object WhiteInclusionsFilter: (DiamondSelection) -> (Boolean) {
    override fun invoke(request: DiamondSelection) = request.inclusions.whiteInclusions.isNotEmpty()
}
