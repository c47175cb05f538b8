/*
 * Draws a theme-styled radio button as a row holding a bordered canvas with a centered dot,
 * followed by a text label. The checked state is not stored here: the caller passes it in and is
 * expected to update it from onClick. Padding and text style fall back to theme values when the
 * caller omits them.
 */
package app.ui.radio

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.typography.AppTheme
import com.zenvozo.base.presentation.R

@Composable
fun showRadioButton(
    text: String,
    checked: Boolean = false,
    onClick: () -> Unit,
    padding: PaddingValues = PaddingValues(
        start = AppTheme.dimensions.radioButtonStartPadding,
        top = AppTheme.dimensions.radioButtonPadding,
        end = AppTheme.dimensions.radioButtonPadding,
        bottom = AppTheme.dimensions.radioButtonBottomPadding
    ),
    textStyle: TextStyle = AppTheme.typography.radioButtonText
) {
    // A dot is drawn in both states, so checked and unchecked differ only by which of these two
    // colors it uses.
    val selectedColor = AppTheme.colors.radioButtonSelected
    val unselectedColor = AppTheme.colors.radioButtonUnselected
    val borderColor = colorResource(id = R.color.link_water)
    val shape = AppTheme.shapes.radioButtonShape

    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.padding(padding)
    ) {
        // Only the canvas is made selectable, so tapping the label text does not call onClick.
        Canvas(
            modifier = Modifier
                .size(AppTheme.dimensions.radioButtonSize)
                .border(BorderStroke(1.dp, borderColor), shape)
                .selectable(selected = checked, onClick = onClick)
        ) {
            // Inner dot, drawn in the selected or unselected color
            val color = if (checked) selectedColor else unselectedColor
            // The radius is a third of the smaller side, so a 24×24 canvas gives a 16-wide dot
            // with 4 left on each side.
            drawCircle(
                color = color,
                radius = size.minDimension / 3,
                center = Offset(size.width / 2f, size.height / 2f)
            )
        }

        Text(
            text = text,
            color = AppTheme.colors.radioButtonText,
            style = textStyle
        )
    }
}
