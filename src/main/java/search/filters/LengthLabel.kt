/*
 * Returns the R.string.length label resource whatever selection is passed in.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object LengthLabel : Function1<DiamondSelection, Int?>{
    override fun invoke(it: DiamondSelection): Int = R.string.length
}
