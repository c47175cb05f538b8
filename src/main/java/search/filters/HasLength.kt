/*
 * True when the length range has a lower or an upper bound, and false when both are null.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasLength : Function1<DiamondSelection, Boolean> {
    override fun invoke(it: DiamondSelection): Boolean = it.measurement.lengthFrom != null ||
            it.measurement.lengthTo != null


}
