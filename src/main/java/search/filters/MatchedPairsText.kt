/*
 * Turns the showOnly isMatchedPairs flag into display text through booleanToYesNo, so it gives
 * text whether the flag is on or off.
 */
package search.filters

import com.zenvozo.core.utils.booleanToYesNo
import com.zenvozo.diamonds.api.network.request.DiamondSelection

object MatchedPairsText : (DiamondSelection) -> (String) {
    override fun invoke(request: DiamondSelection): String {
        return booleanToYesNo(request.showOnly.isMatchedPairs)
    }
}
