/*
 * Provides theme values to everything composed inside content, where the AppTheme getters read
 * them.
 */
package app.ui.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * Defaults read the enclosing theme, so a nested call that overrides one argument keeps the
 * others.
 */
@Composable
fun AppThemeProvider(
    colors: Colors = AppTheme.colors,
    typography: AppTypography = AppTheme.typography,
    dimensions: Dimensions = AppTheme.dimensions,
    shapes: Shapes = AppTheme.shapes,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalDimensions provides dimensions,
        LocalTypography provides typography,
        LocalShapes provides shapes
    ) {
        content()
    }
}
