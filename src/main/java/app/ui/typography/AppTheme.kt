/*
 * Gives composables read access to the theme's colors, typography, dimensions and shapes, and each
 * getter returns the value from the nearest provider of its CompositionLocal. Because the getters
 * are read-only composables, they can serve as default arguments of composable functions.
 */
package app.ui.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object AppTheme {
    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    val typography: AppTypography
        @Composable
        @ReadOnlyComposable
        get() = LocalTypography.current

    val dimensions: Dimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = LocalShapes.current

    /** The same dimensions, under the names some screens use. */
    val dimens: Dimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current

    /**
     * Reads LocalDimensions as well, so spacing, dimens and dimensions always agree.
     */
    val spacing: Dimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current

    /**
     * Reads the same LocalShapes as shapes.
     */
    val shape: Shapes
        @Composable
        @ReadOnlyComposable
        get() = LocalShapes.current
}
