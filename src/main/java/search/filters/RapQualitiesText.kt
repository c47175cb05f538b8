/*
 * Joins the selection's rapQualities with ", "; an empty list produces an empty string.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object RapQualitiesText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String = selection.rapQualities.joinToString()
}
