/*
 * Joins the key-to-symbol entries with ", " separators, and an empty list gives an empty string.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object KeyToSymbolsSummary : Function1<DiamondSelection, String?> {
    override fun invoke(it: DiamondSelection): String = it.keyToSymbol.keyToSymbols.joinToString()
}
