/*
 * Joins the selected eye-clean values with ", "; an empty list gives an empty string.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object EyeCleanText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String = selection.inclusions.eyeCleans.joinToString()
}
