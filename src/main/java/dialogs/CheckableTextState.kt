package dialogs

import androidx.compose.runtime.MutableState

/** An option of a multiple-select list: its text and whether it is ticked. */
class CheckableTextState(
    val checkedState: MutableState<Boolean>,
    val text: String,
)
