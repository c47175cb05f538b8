/*
 * Includes the fluorescence filter when either an intensity or a colour is selected.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object FluorescenceIncludeCondition : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean =
        selection.fluorescence.fluorescenceIntensities.isNotEmpty() || selection.fluorescence.fluorescenceColors.isNotEmpty()
}
