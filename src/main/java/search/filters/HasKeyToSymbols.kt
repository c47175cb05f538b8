/*
 * True when the selection holds at least one key-to-symbol entry.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasKeyToSymbols : Function1<DiamondSelection, Boolean> {
    override fun invoke(it: DiamondSelection): Boolean = it.keyToSymbol.keyToSymbols.isNotEmpty()
}
