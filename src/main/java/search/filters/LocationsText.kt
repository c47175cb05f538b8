/*
 * Joins the selected locations with ", "; null locations give an empty string rather than null.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object LocationsText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String = selection.location.locations?.joinToString().orEmpty()
}
