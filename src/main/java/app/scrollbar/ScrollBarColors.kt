package app.scrollbar

import androidx.compose.ui.graphics.Brush

/**
 * Represents the colors used by a [scrollBar] in different states.
 *
 */
interface ScrollBarColors {
    /**
     * Returns the color of the scrollbar thumb.
     *
     * @param isScrollInProgress whether scrolling through pointer input is currently in progress.
     */
    fun thumbBrush(isScrollInProgress: Boolean): Brush

    /**
     * Returns the color of the scrollbar background.
     *
     * @param isScrollInProgress whether scrolling through pointer input is currently in progress.
     */
    fun backgroundBrush(isScrollInProgress: Boolean): Brush
}
