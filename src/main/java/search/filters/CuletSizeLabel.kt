/*
 * Supplies the culet size string resource id, whatever selection is passed in.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object CuletSizeLabel : (DiamondSelection) -> Int {
    override fun invoke(it: DiamondSelection) = R.string.culet_size
}
