/*
 * Turns the lab report media flag into text via booleanToYesNo; HasLabReportFlag returns that flag
 * raw.
 */
package search.filters

import com.zenvozo.core.utils.booleanToYesNo
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object LabReportText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String =
        selection.media.isWithLabReport.booleanToYesNo()
}
