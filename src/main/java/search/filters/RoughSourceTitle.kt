/*
 * Gives the string resource used as the title of the rough-source filter.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object RoughSourceTitle : (DiamondSelection) -> Int {
    override fun invoke(selection: DiamondSelection): Int = R.string.rough_source
}
