/*
 * Joins the culet conditions with ", "; a null list gives an empty string.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object CuletConditionsText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String =
        selection.culet.culetConditions?.joinToString().orEmpty()
}
