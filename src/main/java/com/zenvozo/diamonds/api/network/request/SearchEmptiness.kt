/*
 * Decides whether a DiamondSelection amounts to no search by comparing a copy of it with a default
 * DiamondSelection, allowing the keyToSymbol and includedShade flags to differ from the default.
 */
package com.zenvozo.diamonds.api.network.request

fun DiamondSelection.isEmptySearch(): Boolean {
    // Flags are toggled on this copy rather than on the receiver.
    val selectionForCheckEmpty = DiamondSelection(this)
    val empty = DiamondSelection()
    // A selection with showOnly.isRapTrade set counts as a real search, whatever else it holds.
    if (selectionForCheckEmpty.showOnly.isRapTrade) {
        return false
    } else {
        if (selectionForCheckEmpty != empty) {
            // Three probes follow: flip only the keyToSymbol flag, then only the includedShade
            // flag, then both. A match in any probe means the selection differs from the default
            // in those flags alone.
            selectionForCheckEmpty.keyToSymbol.isContainKeyToSymbols =
                !selectionForCheckEmpty.keyToSymbol.isContainKeyToSymbols
            if (selectionForCheckEmpty == empty) return true
            selectionForCheckEmpty.keyToSymbol.isContainKeyToSymbols =
                !selectionForCheckEmpty.keyToSymbol.isContainKeyToSymbols
            selectionForCheckEmpty.includedShade.isInclude =
                !selectionForCheckEmpty.includedShade.isInclude
            if (selectionForCheckEmpty == empty) return true
            selectionForCheckEmpty.keyToSymbol.isContainKeyToSymbols =
                !selectionForCheckEmpty.keyToSymbol.isContainKeyToSymbols
            if (selectionForCheckEmpty == empty) {
                selectionForCheckEmpty.keyToSymbol.isContainKeyToSymbols =
                    !selectionForCheckEmpty.keyToSymbol.isContainKeyToSymbols
                selectionForCheckEmpty.includedShade.isInclude =
                    !selectionForCheckEmpty.includedShade.isInclude

                return true
            }
            // No probe matched, so some other field differs from the default.
            return false
        } else {
            return true
        }
    }
}
