/*
 * Draws a row with a small icon and a message over a background colour clipped to the theme's
 * message shape. Spacing and text style come from the theme.
 */
package com.zenvozo.base.presentation.compose.components.message_placeholders

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.typography.AppTheme as ZenvoZoTheme
import androidx.compose.material.Text

@Composable
fun IconMessagePlaceholder(
    @DrawableRes iconRes: Int,
    message: String,
    textColor: Color,
    iconTint: Color = Color.Unspecified,
    background: Color
) {
    Row(
        modifier = Modifier.clip(ZenvoZoTheme.shapes.messageShape).background(background),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(iconRes),
            contentDescription = "Icon of Placeholder",
            modifier = Modifier
                .padding(
                    start = ZenvoZoTheme.dimensions.contentPadding,
                    top = ZenvoZoTheme.dimensions.verticalPadding,
                    end = ZenvoZoTheme.dimensions.contentPadding,
                    bottom = ZenvoZoTheme.dimensions.verticalPadding,
                )
                .size(16.dp),
            tint = iconTint
        )
        Text(
            modifier = Modifier.weight(1f),
            text = message,
            color = textColor,
            textAlign = TextAlign.Start,
            style = ZenvoZoTheme.typography.messageStyle
        )
    }
}
