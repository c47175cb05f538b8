package ui.switcher

import androidx.compose.ui.graphics.Color

/** Icon tint and thumb background of [Switch] for the checked and unchecked state. */
class SwitchColors(
    val checkedIcon: Color,
    val uncheckedIcon: Color,
    val checkedThumb: Color,
    val uncheckedThumb: Color,
)
