/*
 * True when the selection contains at least one shape.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasShapes : Function1<DiamondSelection, Boolean> {
    override fun invoke(it: DiamondSelection): Boolean = it.shape.shapes.isNotEmpty()
}
