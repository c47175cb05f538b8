/*
 * Makes the same check as HasKeyToSymbols: true when keyToSymbols has at least one entry.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

internal object HasKeyToSymbolsList : Function1<DiamondSelection, Boolean>{
    override fun invoke(it: DiamondSelection): Boolean = it.keyToSymbol.keyToSymbols.isNotEmpty()
}
