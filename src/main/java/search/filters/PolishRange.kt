/*
 * Formats the polish range by passing polishFrom and then polishTo to formatStringRange, and
 * returns its result, which may be null.
 */
package search.filters

import com.zenvozo.core.utils.formatStringRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object PolishRange : Function1<DiamondSelection,String?> {
    override fun invoke(it: DiamondSelection): String?  =
        formatStringRange(it.finish.polishFrom,it.finish.polishTo)
}
