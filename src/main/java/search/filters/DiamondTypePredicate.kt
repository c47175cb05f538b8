/*
 * Passes showOnly.isDiamondType straight through as the filter's active flag.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object DiamondTypePredicate : (DiamondSelection) -> Boolean {
    override fun invoke(it: DiamondSelection) = it.showOnly.isDiamondType
}
