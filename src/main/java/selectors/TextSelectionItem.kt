/*
 * Draws one selectable text chip whose border, background and text colour all switch on the
 * selected flag. The chip holds no selection state itself: the caller passes selected in and
 * learns of taps through onClick.
 */
package selectors

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.text.AppText as BasicText

@Composable
internal fun TextSelectionFloatingWidthItem(
    text: String,
    selected: Boolean,
    onClick: (String) -> Unit,
    textStyle: TextStyle = ZenvoZoTheme.typography.titleBrandActive,
    width: Dp = 60.dp,
) {
    Box(
        modifier = Modifier
            .border(
                width = if (selected) 2.dp else 1.dp,
                color = if (selected) ZenvoZoTheme.colors.borderPositive else ZenvoZoTheme.colors.borderDefault,
                shape = ZenvoZoTheme.shapes.large,
            )
            .background(
                color = if (selected) ZenvoZoTheme.colors.positive5 else ZenvoZoTheme.colors.bgDefault,
            )
            .clickable {
                // The label itself is reported back, so callers tell chips apart by their text,
                // and two chips with the same label report the same value.
                onClick(text)
            },
    ) {
        // Padding comes before widthIn, so the minimum width applies to the text area inside the
        // padding. With the default 60 dp, the chip is at least 60 dp plus twice the horizontal
        // default10 padding wide.
        BasicText(
            text = text,
            style = textStyle,
            color = if (selected) ZenvoZoTheme.colors.positive else ZenvoZoTheme.colors.textSecondary,
            modifier = Modifier
                .padding(
                    vertical = ZenvoZoTheme.dimensions.default6,
                    horizontal = ZenvoZoTheme.dimensions.default10,
                )
                .align(Alignment.Center)
                .widthIn(min = width),
        )
    }
}
