/*
 * Shows whether key-to-symbols is set, passing the boolean flag through booleanToYesNo to get
 * display text.
 */
package search.filters

import com.zenvozo.core.utils.booleanToYesNo
import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object KeyToSymbolsContainsFormattedValue : (DiamondSelection) -> String {
    override fun invoke(selection: DiamondSelection): String =
        booleanToYesNo(selection.keyToSymbol.isContainKeyToSymbols)
}
