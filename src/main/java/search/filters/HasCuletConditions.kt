/*
 * True only when the culet condition list exists and has at least one entry.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasCuletConditions : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean =
        !selection.culet.culetConditions.isNullOrEmpty()
}
