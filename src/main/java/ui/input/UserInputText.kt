/*
 * Draws a bordered, clipped box around a BasicTextField. The field's decoration puts the text
 * area, a placeholder layer and an optional trailing clear icon in one row. The field keeps no
 * text of its own, so the text changes only when the caller passes a new value. Its one piece of
 * local state is whether it has focus, and that state picks the border colour.
 */
package ui.input

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.ui.typography.AppTheme

/**
 * One-line (or multi-line) text input owned by the caller: it shows `value` and hands every edit to
 * `onValueChange`. While empty it shows `placeholder`; with `showClearIcon` a clear icon appears
 * once there is text and calls `onClear`. A tap anywhere on the field's box calls `onFocusRequest`.
 */
@Composable
fun UserInputText(
    modifier: Modifier = Modifier,
    containerModifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String = "",
    contentPadding: PaddingValues = PaddingValues(),
    textColor: Color = AppTheme.colors.inputText,
    hintColor: Color = AppTheme.colors.inputHint,
    cursorColor: Color = textColor,
    backgroundColor: Color = AppTheme.colors.background,
    iconColor: Color = hintColor,
    border: BorderSpec = BorderSpec(),
    focusedBorderColor: Color? = null,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    showClearIcon: Boolean = false,
    onClear: () -> Unit = {},
    onFocusRequest: () -> Unit = {},
) {
    // Updated by the text field's onFocusChanged and read only to choose the border brush.
    var focused by remember { mutableStateOf(false) }
    // With focusedBorderColor null the border never changes on focus. Otherwise a focused field
    // draws a solid border in that colour, keeping the width and shape from border.
    val borderBrush = if (focused && focusedBorderColor != null) SolidColor(focusedBorderColor) else border.brush
    // The border is drawn before clip, and the background after it, so the background fills only
    // the clipped shape. The click shows no ripple, and its interaction source is remembered
    // across recompositions. Nothing here requests focus itself; the tap only calls
    // onFocusRequest.
    Box(
        modifier = containerModifier
            .fillMaxWidth()
            .border(border.width, borderBrush, border.shape)
            .clip(border.shape)
            .background(backgroundColor)
            .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) { onFocusRequest() },
    ) {
        // modifier goes to the text field, while containerModifier goes to the surrounding box.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier
                .fillMaxWidth()
                .onFocusChanged { focused = it.isFocused },
            singleLine = singleLine,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            textStyle = AppTheme.typography.input.copy(color = textColor),
            cursorBrush = SolidColor(cursorColor),
            decorationBox = { innerTextField ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The weight gives the text area all the width the clear icon leaves, and
                    // contentPadding pads only this area, not the icon.
                    Box(Modifier.weight(1f).padding(contentPadding)) {
                        // Whether the placeholder shows depends on the caller's value. It uses the
                        // same input typography as the text, so both sit in the same place.
                        if (value.isEmpty()) {
                            Text(text = placeholder, color = hintColor, style = AppTheme.typography.input)
                        }
                        // Drawn after the placeholder, so the text and cursor sit on top of it in
                        // the same Box.
                        innerTextField()
                    }
                    // The icon shows only while value has text, so it goes as soon as the caller's
                    // value is empty. Unlike the box, its clickable keeps the default ripple.
                    if (showClearIcon && value.isNotEmpty()) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = "Clear",
                            tint = iconColor,
                            modifier = Modifier
                                .padding(end = AppTheme.dimensions.itemHorizontalPadding)
                                .clickable { onClear() },
                        )
                    }
                }
            },
        )
    }
}
