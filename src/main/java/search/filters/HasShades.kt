/*
 * Reports whether the included-shade section lists any shade, whatever its isInclude flag says.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

object HasShades : (DiamondSelection) -> Boolean {
    override fun invoke(selection: DiamondSelection): Boolean = selection.includedShade.shades.isNotEmpty()
}
