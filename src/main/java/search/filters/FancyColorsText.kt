/*
 * Joins fancy colors with the default ", " separator; a null list gives an empty string.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object FancyColorsText : (DiamondSelection) -> (String) {
    override fun invoke(request: DiamondSelection): String {
        return request.color.fancyColors?.joinToString() ?: ""
    }
}
