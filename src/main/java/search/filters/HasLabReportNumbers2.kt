/*
 * True when the selection holds at least one lab report number.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasLabReportNumbers2 : Function1<DiamondSelection, Boolean>{
    override fun invoke(it: DiamondSelection): Boolean = it.labReportNumbers.isNotEmpty()
}
