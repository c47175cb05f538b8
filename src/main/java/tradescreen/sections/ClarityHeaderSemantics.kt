/*
 * Semantics block that sets a fixed accessibility content description for a clarity header cell on
 * its composable.
 */
package tradescreen.sections

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object ClarityHeaderSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Clarity header cell"
    }
}
