package app.valrarel

import androidx.compose.runtime.MutableState

class ClearFieldsAction(
    private val clarity : MutableState<String>,
    private val color : MutableState<String>,
    private val onClear: () -> Unit,
) : () -> Unit {

    /**
     * Both fields are blanked before onClear runs, so the callback sees empty clarity and color.
     */
    override fun invoke() {
        clarity.value = ""
        color.value = ""
        onClear.invoke()
    }

}
