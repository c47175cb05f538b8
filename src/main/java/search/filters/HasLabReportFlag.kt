/*
 * Returns the selection's with-lab-report media flag unchanged as the result.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasLabReportFlag : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean =
        selection.media.isWithLabReport
}
