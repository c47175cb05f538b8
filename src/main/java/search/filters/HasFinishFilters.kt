/*
 * True if the finish group is non-empty or any of the six cut, polish or symmetry bounds is
 * non-null; an empty group string counts as unset.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasFinishFilters : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean =
        !selection.finish.finishGroup.isNullOrEmpty()
                || selection.finish.cutFrom != null
                || selection.finish.cutTo != null
                || selection.finish.polishFrom != null
                || selection.finish.polishTo != null
                || selection.finish.symmetryFrom != null
                || selection.finish.symmetryTo != null
}
