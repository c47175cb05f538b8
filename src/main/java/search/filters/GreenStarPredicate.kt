/*
 * Passes showOnly.greenStar straight through as the filter's active flag.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object GreenStarPredicate : (DiamondSelection) -> Boolean {
    override fun invoke(it: DiamondSelection) = it.showOnly.greenStar
}
