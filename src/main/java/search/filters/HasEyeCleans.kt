/*
 * Reports whether any eye-clean value is selected in the inclusions section.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object HasEyeCleans : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean = selection.inclusions.eyeCleans.isNotEmpty()
}
