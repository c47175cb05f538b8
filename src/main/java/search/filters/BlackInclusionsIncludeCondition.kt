/*
 * Includes the black-inclusions filter only when at least one black inclusion is selected.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object BlackInclusionsIncludeCondition : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean =
        selection.inclusions.blackInclusions.isNotEmpty()
}
