/*
 * Joins the labs from getLabsForUi with ", "; a null result becomes an empty string through
 * orEmpty.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object LabsText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String {
        return selection.getLabsForUi()?.joinToString().orEmpty()
    }
}
