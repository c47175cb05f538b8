/*
 * Builds the clarity range text by passing the selection's clarityFrom and then clarityTo to
 * formatStringRange.
 */
package search.filters

import com.zenvozo.core.utils.formatStringRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection

object ClarityRangeText : (DiamondSelection) -> (String) {
    override fun invoke(request: DiamondSelection): String {
        return formatStringRange(
            request.clarity.clarityFrom,
            request.clarity.clarityTo
        )
    }
}
