/*
 * Draws a full-width, fixed-height row that centers a tinted support icon beside the
 * need-additional-help label, and calls onClick when it is tapped. Its sizes, colors and type come
 * from AppTheme at composition time.
 */
package app.tutorials.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.ui.typography.AppTheme
import com.zenvozo.tutorials.R
import ui.text.AppText

@Composable
fun AdditionalHelpButton(
    onClick: () -> Unit
) {
    val dimensions = AppTheme.dimensions
    val colors = AppTheme.colors
    val typography = AppTheme.typography

    // Background and clickable come after the horizontal padding. Only the inset area is filled
    // and tappable, so the side padding strips stay transparent and ignore taps.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensions.buttonHeight)
            .padding(horizontal = dimensions.padding)
            .background(colors.surface)
            .clickable(onClick = onClick)
    ) {
        // The icon is tinted with colors.primary, the same color the label uses.
        Image(
            painter = painterResource(R.drawable.ic_support_info_24),
            contentDescription = "Additional help icon",
            colorFilter = ColorFilter.tint(colors.primary)
        )
        // The theme's button style is copied with only its color and a 15 sp size overridden.
        AppText(
            text = stringResource(R.string.need_additional_help),
            style = typography.button.copy(
                color = colors.primary,
                fontSize = 15.sp
            )
        )
    }
}
