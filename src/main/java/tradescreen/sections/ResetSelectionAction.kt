/*
 * Clears both selection states to empty strings before calling the reset callback, so that
 * callback already sees cleared selections.
 */
package tradescreen.sections

import androidx.compose.runtime.MutableState

internal class ResetSelectionAction(
    private val firstSelected: MutableState<String>,
    private val secondSelected: MutableState<String>,
    private val onReset: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        firstSelected.value = ""
        secondSelected.value = ""
        onReset()
    }
}
