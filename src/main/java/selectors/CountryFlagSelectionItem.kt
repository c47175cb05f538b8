/*
 * Stateless Compose tile showing a flag image whose look follows the caller's selected flag. When
 * selected it has a 1dp primary-colour border, the selected background and full opacity; otherwise
 * it has no visible border, the plain background and the image at 40% alpha. Tapping only reports
 * currencyCountry to the callback, so the caller must change selected and recompose before the
 * tile changes.
 */
package selectors

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.typography.AppTheme

@Composable
fun CountryFlagSelectionItem(
    @DrawableRes flag: Int,
    currencyCountry: String,
    selected: Boolean,
    onItemStateChanged: (String) -> Unit
) {
    val dimensions = AppTheme.dimensions
    val colors = AppTheme.colors

    val borderSize: Dp = if (selected) 1.dp else 0.dp
    val borderColor = if (selected)
        SolidColor(colors.primary)
    else SolidColor(Color.Transparent)

    val background = if (selected)
        colors.itemSelectedBackground
    else
        colors.itemBackground

    // Size comes first, so the border, background and click area all cover the same fixed tile.
    Column(modifier = Modifier
        .size(dimensions.itemWidth, dimensions.itemHeight)
        .border(borderSize, borderColor, RectangleShape)
        .background(background)
        .clickable {
            onItemStateChanged(currencyCountry)
        },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // As the only weighted child, the image takes the column's full height; a null
        // contentDescription marks it as decorative for accessibility.
        Image(
            painter = painterResource(flag),
            contentDescription = null,
            modifier = Modifier
                .size(dimensions.iconWidth, dimensions.iconHeight)
                .weight(1f)
                .padding(PaddingValues(2.dp)),
            alpha = if (selected) 1f else 0.4f
        )
    }
}
