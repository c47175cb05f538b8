/*
 * Returns the included shade isNoBGM value as is; NoBgmText formats the same value.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object NoBgmFlag : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean =
        selection.includedShade.isNoBGM
}
