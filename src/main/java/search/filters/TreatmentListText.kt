/*
 * Joins treatment.list with the default comma-and-space separator; an empty list gives an empty
 * string.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object TreatmentListText : (DiamondSelection) -> String {
    override fun invoke(it: DiamondSelection) =
        it.treatment.list.joinToString()
}
