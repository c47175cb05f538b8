/*
 * Reports whether at least one note type is selected in the selection.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object HasNoteTypes : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean = selection.noteTypes.isNotEmpty()
}
