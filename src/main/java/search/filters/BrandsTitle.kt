/*
 * Gives the string resource used as the title of the brand filter.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object BrandsTitle : (DiamondSelection) -> Int {
    override fun invoke(selection: DiamondSelection): Int = R.string.brand_s
}
