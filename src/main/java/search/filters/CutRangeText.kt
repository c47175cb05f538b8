/*
 * Builds the cut range text by handing the finish section's cutFrom and cutTo values to
 * formatStringRange.
 */
package search.filters

import com.zenvozo.core.utils.formatStringRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection

object CutRangeText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String = formatStringRange(
        selection.finish.cutFrom,
        selection.finish.cutTo
    )
}
