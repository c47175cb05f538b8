/*
 * Returns the rap_net_verified label resource id for the verified filter, whatever the selection
 * holds.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

object ZenvoZoVerifiedLabelId : (DiamondSelection) -> Int {
    override fun invoke(selection: DiamondSelection): Int = R.string.rap_net_verified
}
