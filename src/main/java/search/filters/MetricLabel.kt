/*
 * Returns the R.string.metric label resource for every selection, ignoring its contents.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object MetricLabel : Function1<DiamondSelection, Int?> {
    override fun invoke(it: DiamondSelection): Int = R.string.metric
}
