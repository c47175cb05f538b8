/*
 * Passes only when isShowOnlyTreated compares equal to true, so any other value yields false.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object ShowOnlyTreatedPredicate : (DiamondSelection) -> Boolean {
    override fun invoke(it: DiamondSelection) = it.treatment.isShowOnlyTreated == true
}
