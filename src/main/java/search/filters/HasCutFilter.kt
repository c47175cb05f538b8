/*
 * True when the finish section has a cut lower or upper bound, even if only one is set.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object HasCutFilter : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean = selection.finish.cutFrom != null || selection.finish.cutTo != null
}
