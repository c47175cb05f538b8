/*
 * Formats the symmetry range by passing symmetryFrom and then symmetryTo to formatStringRange,
 * with the result typed here as a non-null String.
 */
package search.filters

import com.zenvozo.core.utils.formatStringRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object SymmetryRange : Function1<DiamondSelection,String?>{
    override fun invoke(it: DiamondSelection): String =
        formatStringRange(it.finish.symmetryFrom,it.finish.symmetryTo)
}
