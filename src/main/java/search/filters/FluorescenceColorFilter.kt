/*
 * True once at least one fluorescence color is selected; an empty list means inactive.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object FluorescenceColorFilter: (DiamondSelection) -> (Boolean) {
    override fun invoke(request: DiamondSelection) =
        request.fluorescence.fluorescenceColors.isNotEmpty()
}
