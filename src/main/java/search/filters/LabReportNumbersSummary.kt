/*
 * Joins the lab report numbers with ", " separators, and an empty list gives an empty string.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object LabReportNumbersSummary : Function1<DiamondSelection, String?>{
    override fun invoke(it: DiamondSelection): String = it.labReportNumbers.joinToString(", ")
}
