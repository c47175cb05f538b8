/*
 * Returns the rap_percent string resource id, whatever the selection holds.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

object RapPercentLabel: (DiamondSelection) -> (Int) {
    override fun invoke(request: DiamondSelection) = R.string.rap_percent
}
