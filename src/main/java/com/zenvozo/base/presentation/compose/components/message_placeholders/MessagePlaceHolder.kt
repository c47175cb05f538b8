/*
 * Shows a message as padded text in the theme's message style over a background colour, cut off
 * after maxLines lines.
 */
package com.zenvozo.base.presentation.compose.components.message_placeholders

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.typography.AppTheme as ZenvoZoTheme
import androidx.compose.material.Text

@Composable
fun MessagePlaceholder(message: String, textColor: Color, background: Color, maxLines: Int) {
    Row(
        modifier = Modifier.background(background)
    ) {
        Text(
            modifier = Modifier.weight(1f)
                .padding(ZenvoZoTheme.dimensions.contentPadding),
            text = message,
            color = textColor,
            maxLines = maxLines,
            style = ZenvoZoTheme.typography.messageStyle
        )
    }
}
