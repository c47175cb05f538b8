/*
 * True if getLabsForUi gives a non-null, non-empty result or labReportNumbers has entries.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasLabReportNumbers : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean =
        !selection.getLabsForUi().isNullOrEmpty() || selection.labReportNumbers.isNotEmpty()
}
