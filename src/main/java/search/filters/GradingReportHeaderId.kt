/*
 * Yields the grading report string resource id for any selection; GradingReportLabelId returns
 * this same id.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object GradingReportHeaderId : (DiamondSelection) -> Int {
    override fun invoke(selection: DiamondSelection): Int = R.string.grading_report
}
