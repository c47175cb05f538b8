/*
 * Returns the R.string.report_sharp label resource for any selection passed in.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object ReportSharpLabel : Function1<DiamondSelection, Int?> {
    override fun invoke(it: DiamondSelection): Int = R.string.report_sharp
}
