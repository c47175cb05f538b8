/*
 * Resets the clarity and color text states to empty strings, then calls onClear, so the callback
 * runs after both are cleared.
 */
package app.valrarel

import androidx.compose.runtime.MutableState

class ClearFieldsAction(
    private val clarity: MutableState<String>,
    private val color: MutableState<String>,
    private val onClear: () -> Unit
) : () -> Unit {
    override fun invoke() {
        clarity.value = ""
        color.value = ""
        onClear()
    }
}
