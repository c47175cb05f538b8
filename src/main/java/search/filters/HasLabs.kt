/*
 * True only for a non-empty lab list; a null from getLabsForUi counts as no labs.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object HasLabs : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean = selection.getLabsForUi()?.isNotEmpty() == true
}
