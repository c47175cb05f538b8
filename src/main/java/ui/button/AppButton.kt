/*
 * Two composable overloads wrap the Material Button in app theme defaults: a primary background
 * that fades to 40% alpha when disabled, an onPrimary label and the theme's button typography. One
 * overload draws a vector icon before the label. The other shows only the label. Both take the
 * same styling and padding parameters.
 */
package ui.button

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import ui.text.AppText
import androidx.compose.foundation.layout.PaddingValues
import app.ui.typography.AppTheme

@Composable
fun AppButton(
    text: String,
    iconRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    enabled: Boolean = true,
    shape: Shape = AppTheme.shapes.medium,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = AppTheme.colors.primary,
        disabledBackgroundColor = AppTheme.colors.primary.copy(alpha = 0.4f)
    ),
    contentColor: Color = AppTheme.colors.onPrimary,
    contentPadding: PaddingValues = androidx.compose.foundation.layout.PaddingValues(),
    outerPadding: PaddingValues = androidx.compose.foundation.layout.PaddingValues(),
    textStyle: TextStyle = AppTheme.typography.button,
) {
    // The outer padding is applied before the caller's modifier, so it sits outside the button's
    // surface and click area rather than inside it.
    Button(
        onClick = onClick,
        modifier = Modifier.padding(outerPadding).then(modifier),
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding
    ) {
        // The iconRes id is loaded as a vector resource. Its tint is always white and does not
        // follow contentColor, so the icon and label differ in color whenever contentColor is
        // changed.
        Icon(
            imageVector = ImageVector.vectorResource(iconRes),
            contentDescription = "Icon Button",
            modifier = Modifier.padding(end = AppTheme.dimensions.small),
            tint = Color.White
        )
        AppText(
            text = text,
            color = contentColor,
            style = textStyle
        )
    }
}

/**
 * This label-only overload takes onClick as its last parameter, so callers can pass the click
 * handler as a trailing lambda.
 */
@Composable
fun AppButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = AppTheme.shapes.medium,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = AppTheme.colors.primary,
        disabledBackgroundColor = AppTheme.colors.primary.copy(alpha = 0.4f)
    ),
    contentColor: Color = AppTheme.colors.onPrimary,
    contentPadding: PaddingValues = androidx.compose.foundation.layout.PaddingValues(),
    outerPadding: PaddingValues = androidx.compose.foundation.layout.PaddingValues(),
    textStyle: TextStyle = AppTheme.typography.button,
    onClick: () -> Unit = {},
) {
    Button(
        onClick = onClick,
        modifier = Modifier.padding(outerPadding).then(modifier),
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding
    ) {
        // The label color comes from contentColor, not from the content colors inside the
        // ButtonColors argument.
        AppText(
            text = text,
            color = contentColor,
            style = textStyle
        )
    }
}
