/*
 * Renders showOnly.greenStar as text via booleanToYesNo, the same flag that GreenStarPredicate
 * reads.
 */
package search.filters

import com.zenvozo.core.utils.booleanToYesNo
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object GreenStarText : (DiamondSelection) -> String {
    override fun invoke(it: DiamondSelection) = it.showOnly.greenStar.booleanToYesNo()
}
