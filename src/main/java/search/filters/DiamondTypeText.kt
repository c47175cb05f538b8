/*
 * Turns showOnly.isDiamondType into display text via booleanToYesNo, reading the same flag as
 * DiamondTypePredicate.
 */
package search.filters

import com.zenvozo.core.utils.booleanToYesNo
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object DiamondTypeText : (DiamondSelection) -> String {
    override fun invoke(it: DiamondSelection) = it.showOnly.isDiamondType.booleanToYesNo()
}
