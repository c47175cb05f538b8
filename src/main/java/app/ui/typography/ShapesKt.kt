/*
 * Holds the theme shapes, giving Shapes() when no provider sets them.
 */
package app.ui.typography

import androidx.compose.runtime.staticCompositionLocalOf

internal val LocalShapes = staticCompositionLocalOf { Shapes() }
