/*
 * Formats the length filter by passing both length bounds to the shared formatPriceRange helper.
 */
package search.filters

import com.zenvozo.core.utils.formatPriceRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object MetricLengthFormattedValue : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String =
        formatPriceRange(selection.measurement.lengthFrom, selection.measurement.lengthTo)
}
