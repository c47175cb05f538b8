/*
 * A composable text input that draws a bordered, clipped and filled row holding an editable field
 * and, when given, a trailing text label. Focus events from the field set a remembered flag that
 * switches the border width, border brush and background between the normal and focused styles.
 * Edits reach the caller only through onValueChange, and only after passing the filter and the
 * length check. While the value is empty, a placeholder, with an optional required asterisk, is
 * laid over the field in the same box.
 */
package ui.input

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.text.AppText
import ui.input.BorderSpec as InputBorder
import app.ui.typography.AppTheme

/**
 * The value is controlled by the caller: the field always shows value, so a rejected edit is
 * simply never forwarded and the text stays as it was. Because maxLength defaults to
 * Integer.MAX_VALUE, only filter limits input unless a caller sets a length.
 */
@Composable
fun InputWithEndText(
    modifier: Modifier = Modifier,
    contentModifier: Modifier = Modifier,
    width: Dp = 0.dp,
    height: Dp = AppTheme.dimensions.inputHeight,
    filter: (String) -> Boolean = { true },
    onValueChange: (String) -> Unit = {},
    value: String = "",
    placeholder: String = "",
    placeholderStyle: TextStyle = AppTheme.typography.placeholder,
    contentPadding: PaddingValues = PaddingValues(
        start = AppTheme.dimensions.inputHorizontalPadding,
        top = AppTheme.dimensions.inputVerticalPadding,
        end = AppTheme.dimensions.inputHorizontalPadding,
        bottom = AppTheme.dimensions.inputVerticalPadding,
    ),
    placeholderColor: Color = AppTheme.colors.placeholder,
    textStyle: TextStyle = AppTheme.typography.input,
    cursorColor: Color = AppTheme.colors.accent,
    maxLength: Int = Integer.MAX_VALUE,
    textColor: Color = Color.Unspecified,
    singleLine: Boolean = true,
    borderStyle: InputBorder = InputBorder(1.dp, SolidColor(AppTheme.colors.border)),
    focusedBorderStyle: InputBorder = InputBorder(2.dp, SolidColor(AppTheme.colors.accent)),
    enabled: MutableState<Boolean> = mutableStateOf(true),
    backgroundColor: Color = AppTheme.colors.inputBackground,
    focusedBackgroundColor: Color = AppTheme.colors.focusedInputBackground,
    keyboardOptions: KeyboardOptions = KeyboardOptions(),
    keyboardActions: KeyboardActions = KeyboardActions(),
    textFieldAlignment: Alignment.Vertical = Alignment.Bottom,
    endText: String = "",
    isRequired: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // Kept across recompositions and written only by the field's focus callback; the row reads it
    // to choose its border and background.
    var focused by remember { mutableStateOf(false) }
    // Only the border width and brush follow focus, while borderStyle.shape is used in both
    // states. The background comes after clip, so it fills only the clipped shape.
    Row(
        modifier = contentModifier
            .heightIn(width, height)
            .border(
                width = if (focused) focusedBorderStyle.width else borderStyle.width,
                brush = if (focused) focusedBorderStyle.brush else borderStyle.brush,
                shape = borderStyle.shape,
            )
            .clip(borderStyle.shape)
            .background(if (focused) focusedBackgroundColor else backgroundColor),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives this box all the row width left over after the end text.
        // textFieldAlignment overrides the row's centred alignment for this child and defaults to
        // Bottom.
        Box(modifier = Modifier.weight(1f).align(textFieldAlignment)) {
            // A textColor other than Color.Unspecified replaces the colour in textStyle; with the
            // default, textStyle keeps its own colour.
            BasicTextField(
                value = value,
                onValueChange = { text ->
                    // Only forward text that passes the filter and fits within maxLength
                    if (filter(text) && text.length <= maxLength) {
                        // Example: with maxLength 3 and a filter that accepts everything, typing
                        // "abcd" gives a length of 4, which is above 3, so nothing is forwarded
                        // and the field still shows "abc".
                        onValueChange(text)
                    }
                },
                modifier = modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterStart)
                    .onFocusChanged {
                        // Runs on each focus change, and every change recomposes the border and
                        // background above.
                        focused = it.isFocused
                    },
                enabled = enabled.value,
                textStyle = if (textColor != Color.Unspecified) textStyle.copy(color = textColor) else textStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                cursorBrush = SolidColor(cursorColor),
                decorationBox = { innerTextField ->
                    Box(modifier = Modifier.padding(contentPadding)) {
                        // Padding applied inside the decoration box places the text inside the
                        // field's own area instead of around it.
                        innerTextField()
                    }
                },
            )
            // Placeholder with an optional required marker, shown while the input is empty
            if (value.isEmpty()) {
                // Drawn after the field, so it sits on top. Its start padding comes from the
                // theme, not from contentPadding, so the two line up only while contentPadding
                // keeps the theme's start value.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .padding(start = AppTheme.dimensions.inputHorizontalPadding),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = placeholder,
                        color = placeholderColor,
                        style = placeholderStyle,
                    )
                    // Sits inside the empty-value branch, so the asterisk disappears as soon as
                    // any text is entered.
                    if (isRequired) {
                        Text(
                            text = "*",
                            color = AppTheme.colors.requiredMark,
                            style = AppTheme.typography.requiredMark,
                        )
                    }
                }
            }
        }
        // The label sits outside the weighted box, so it keeps its natural width and the field
        // shrinks to make room. An empty endText adds nothing to the row.
        if (endText.isNotEmpty()) {
            AppText(
                endText,
                Modifier.padding(end = AppTheme.dimensions.endTextPadding),
                color = AppTheme.colors.endText,
                style = AppTheme.typography.endText,
            )
        }
    }
}
