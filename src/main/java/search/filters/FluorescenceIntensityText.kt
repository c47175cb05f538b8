/*
 * Joins the selected fluorescence intensities with ", "; the list is read without a null check,
 * unlike fancy colors.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object FluorescenceIntensityText : (DiamondSelection) -> (String) {
    override fun invoke(request: DiamondSelection): String {
        return request.fluorescence.fluorescenceIntensities.joinToString()
    }
}
