/*
 * Treats the treatment filter as set when the list has entries or when isShowTreated or
 * isShowOnlyTreated is exactly true.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object TreatmentSelectionPredicate : (DiamondSelection) -> Boolean {
    override fun invoke(it: DiamondSelection) = it.treatment.list.isNotEmpty() ||
            it.treatment.isShowTreated == true || it.treatment.isShowOnlyTreated == true
}
