/*
 * Semantics block that sets a fixed accessibility content description, "Best discount", on
 * whatever composable applies it.
 */
package tradescreen.sections

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object BestDiscountSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Best discount"
    }
}
