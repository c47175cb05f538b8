/*
 * Formats girdleSizeFrom and girdleSizeTo with formatStringRange, the same helper used for
 * clarity, passing from first.
 */
package search.filters

import com.zenvozo.core.utils.formatStringRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection

object GirdleSizeRangeText : (DiamondSelection) -> (String) {
    override fun invoke(request: DiamondSelection): String {
        return formatStringRange(
            request.girdle.girdleSizeFrom,
            request.girdle.girdleSizeTo
        )
    }
}
