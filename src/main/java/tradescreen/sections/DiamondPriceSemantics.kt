/*
 * Semantics block that sets one fixed accessibility content description covering both the diamond
 * price and its discount.
 */
package tradescreen.sections

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object DiamondPriceSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Diamond price and discount"
    }
}
