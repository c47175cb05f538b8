/*
 * Formats the table-percent range by passing tablePercentFrom and then tablePercentTo to
 * formatPriceRange, the same helper that CrownAngleRange uses.
 */
package search.filters

import com.zenvozo.core.utils.formatPriceRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object TablePercentRange : Function1<DiamondSelection, String?> {
    override fun invoke(it: DiamondSelection): String {
        return formatPriceRange(it.table.tablePercentFrom, it.table.tablePercentTo)
    }
}
