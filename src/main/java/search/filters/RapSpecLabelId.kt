/*
 * Maps every selection to the same string resource id without reading it.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

internal object RapSpecLabelId : (DiamondSelection) -> Int {
    override fun invoke(selection: DiamondSelection): Int = R.string.rap_spec
}
