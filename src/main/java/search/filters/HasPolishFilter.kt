/*
 * True when the finish section sets either polish bound, so one-sided ranges count as active.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object HasPolishFilter : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean = selection.finish.polishFrom != null || selection.finish.polishTo != null
}
