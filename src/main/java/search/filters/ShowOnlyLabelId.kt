/*
 * Returns the show_only label resource id, ignoring the selection.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

object ShowOnlyLabelId : (DiamondSelection) -> Int {
    override fun invoke(selection: DiamondSelection): Int = R.string.show_only
}
