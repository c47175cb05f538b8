/*
 * Joins the selected note types with ", ", giving an empty string when none are chosen.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object NoteTypesText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String = selection.noteTypes.joinToString()
}
