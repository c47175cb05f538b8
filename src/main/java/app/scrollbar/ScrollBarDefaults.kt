package app.scrollbar

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/**
 * Factory methods pick the thumb and track brush for each scroll state. Both methods fall back to
 * the active-scroll value for the unhover state.
 */
object ScrollBarDefaults {
    /**
     * Creates a [ScrollBarColors] that represents the default scrollbar colors used in a
     * [scrollBar].
     *
     * @param thumbColor color of the scrollbar thumb during active scroll.
     * @param thumbUnhoverColor color of the scrollbar thumb when scroll is not in progress.
     * @param trackColor color of the scrollbar track during active scroll.
     * @param trackUnhoverColor color of the scrollbar track when scroll is not in progress.
     */

    @Composable
    fun colors(
        thumbColor: Color = MaterialTheme.colorScheme.onSurface,
        thumbUnhoverColor: Color = thumbColor,
        trackColor: Color = contentColorFor(thumbColor).copy(alpha = 0.25f),
        trackUnhoverColor: Color = trackColor
    ): ScrollBarColors =
        DefaultScrollBarColors(
            SolidColor(thumbColor),
            SolidColor(thumbUnhoverColor),
            SolidColor(trackColor),
            SolidColor(trackUnhoverColor)
        )


    /**
     * Same as colors, but takes brushes directly, for example gradients. Here the thumb and
     * background have no defaults and must be given.
     */
    @Composable
    fun brushColors(
        thumbBrush: Brush,
        thumbUnhoverBrush: Brush = thumbBrush,
        backgroundBrush: Brush,
        trackUnhoverBrush: Brush = backgroundBrush
    ): ScrollBarColors =
        DefaultScrollBarColors(
            thumbBrush,
            thumbUnhoverBrush,
            backgroundBrush,
            trackUnhoverBrush
        )

}
