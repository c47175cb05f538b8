/*
 * Supplies the type_lla string resource id, regardless of the selection.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object TypeLlaLabel : (DiamondSelection) -> Int {
    override fun invoke(it: DiamondSelection) = R.string.type_lla
}
