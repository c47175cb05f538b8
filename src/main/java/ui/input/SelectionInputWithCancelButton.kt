/*
 * Renders a tappable selection field: a row holding a bordered box that shows the chosen label, a
 * faded hint when the label is empty, and an optional trailing icon. Whether the label is empty
 * decides both the hint and which trailing icon appears. Taps on the row and on the dropdown image
 * call onClick only while isEnabled.value is true.
 */
package ui.input

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zenvozo.base.presentation.R
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.text.AppText as RapText
import androidx.compose.ui.text.TextStyle

/**
 * The selection lives with the caller, so onCancelClick must change label to bring back the hint
 * and dropdown icon.
 */
@Composable
fun SelectionInputWithCancelButton(
    modifier: Modifier = Modifier,
    label: String = "",
    hint: String = "",
    contentPadding: PaddingValues = PaddingValues(0.dp),
    hintColor: Color = Color.Unspecified,
    onClick: () -> Unit = {},
    textStyle: TextStyle = ZenvoZoTheme.typography.body1,
    iconTint: Color = ZenvoZoTheme.colors.background,
    borderSpec: BorderSpec = BorderSpec(),
    showTrailingIcon: Boolean = false,
    icon: Painter = painterResource(R.drawable.ic_arrow_down_blue),
    onCancelClick: () -> Unit = {},
    backgroundColor: Color = ZenvoZoTheme.colors.primary,
    isEnabled: State<Boolean> = mutableStateOf(true)
) {
    // Clipping before clickable keeps the touch ripple inside borderSpec.shape, and the minimum
    // height keeps an empty field at least inputHeight tall.
    Row(
        modifier = modifier
            .defaultMinSize(minWidth = 0.dp, minHeight = ZenvoZoTheme.dimensions.inputHeight)
            .clip(borderSpec.shape)
            .clickable(enabled = isEnabled.value) { onClick() },
        horizontalArrangement = Arrangement.End
    ) {
        // weight(1f) lets the bordered box take all the row width left after arrangement, so the
        // border spans the whole field.
        Box(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.Bottom)
                .border(borderSpec.width, borderSpec.brush, borderSpec.shape)
                .background(backgroundColor)
        ) {
            // The label text is drawn even when empty, so contentPadding still adds to the box
            // size and the hint sits on top of it.
            RapText(
                text = label,
                modifier = Modifier.padding(contentPadding),
                style = textStyle
            )

            if (label.isEmpty()) {
                // The hint ignores contentPadding and uses only paddingSmall at the start, drawn
                // at half opacity in body2.
                Text(
                    text = hint,
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .alpha(0.5f)
                        .padding(start = ZenvoZoTheme.dimensions.paddingSmall),
                    color = hintColor,
                    style = ZenvoZoTheme.typography.body2
                )
            }

            // With showTrailingIcon false there is no close button, so the label cannot be cleared
            // from inside this field.
            if (showTrailingIcon) {
                // With a value present the trailing slot clears it; otherwise it shows the dropdown icon
                if (label.isNotEmpty()) {
                    // The close button takes its own tap, so clearing does not also fire the row's
                    // onClick; it is given no enabled flag and ignores isEnabled.
                    IconButton(
                        onClick = { onCancelClick() },
                        modifier = Modifier
                            .size(ZenvoZoTheme.dimensions.iconSize)
                            .align(Alignment.CenterEnd)
                            .padding(end = ZenvoZoTheme.dimensions.paddingMedium)
                    ) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null
                        )
                    }
                } else {
                    // The dropdown image carries its own click handler, gated by isEnabled like
                    // the row, and is tinted with iconTint.
                    Image(
                        painter = icon,
                        contentDescription = null,
                        modifier = Modifier
                            .size(ZenvoZoTheme.dimensions.iconSize)
                            .align(Alignment.CenterEnd)
                            .padding(end = ZenvoZoTheme.dimensions.paddingMedium)
                            .clickable(enabled = isEnabled.value) { onClick() },
                        colorFilter = ColorFilter.tint(iconTint)
                    )
                }
            }
        }
    }
}
