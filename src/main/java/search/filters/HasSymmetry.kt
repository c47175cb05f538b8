/*
 * True when symmetryFrom or symmetryTo is set, and false only when both are null.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasSymmetry : Function1<DiamondSelection,Boolean> {
    override fun invoke(it: DiamondSelection): Boolean = it.finish.symmetryFrom != null ||
            it.finish.symmetryTo != null


}
