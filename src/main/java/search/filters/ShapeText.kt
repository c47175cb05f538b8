/*
 * Joins the selected shapes with ", "; an empty list gives an empty string.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object ShapeText : (DiamondSelection) -> (String) {
    override fun invoke(request: DiamondSelection): String {
        return request.shape.shapes.joinToString()
    }
}
