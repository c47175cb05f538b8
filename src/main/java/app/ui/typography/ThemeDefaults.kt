package app.ui.typography

import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily

/** The text styles the theme hands out are the app's ZenvoZoTypography set. */
typealias AppTypography = ZenvoZoTypography

internal val LocalTypography = staticCompositionLocalOf { ZenvoZoTypography() }

/** The app's font families; no font files ship with the app, so the platform sans-serif stands in. */
object ZenvoZoFonts {
    val montserratFontFamily: FontFamily = FontFamily.SansSerif
}

/** Named colours used by the typography. */
object ZenvoZoColors {
    fun eclipseColor(): Color = Color(0xFF3C3C3C)
    fun neroColor(): Color = Color(0xFF252525)
    fun hintColor(): Color = Color(0xFF9AA0A6)
    fun greenColor(): Color = Color(0xFF2E7D32)
}

/** Applies the app theme (colours, type, dimensions, shapes) to [content], Material components included. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    val colors = Colors()
    MaterialTheme(
        colors = lightColors(
            primary = colors.primary,
            secondary = colors.accent,
            background = colors.background,
            surface = colors.surface,
            error = colors.error,
            onPrimary = colors.onPrimary,
            onBackground = colors.onBackground,
            onSurface = colors.onSurface
        )
    ) {
        AppThemeProvider(colors, ZenvoZoTypography(), Dimensions(), Shapes(), content)
    }
}
