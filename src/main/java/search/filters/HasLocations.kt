/*
 * True only when the locations list is non-null and non-empty; a null list is treated as empty.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object HasLocations : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean = selection.location.locations?.isNotEmpty() == true
}
