/*
 * Formats the included shade isNoBGM value through booleanToYesNo; NoBgmFlag returns it without
 * formatting.
 */
package search.filters

import com.zenvozo.core.utils.booleanToYesNo
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object NoBgmText : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String =
        selection.includedShade.isNoBGM.booleanToYesNo()
}
