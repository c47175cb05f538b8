/*
 * Chooses between an active and an idle brush for the thumb and the track by whether a scroll is
 * in progress.
 */
package app.scrollbar

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Brush

/** [ScrollBarColors] holding one brush per part and state, as made by [ScrollBarDefaults]. */
@Immutable
internal class DefaultScrollBarColors(
    private val thumbBrush: Brush,
    private val thumbUnhoverBrush: Brush,
    private val trackBrush: Brush,
    private val trackUnhoverBrush: Brush,
) : ScrollBarColors {
    override fun thumbBrush(isScrollInProgress: Boolean): Brush =
        if (isScrollInProgress) thumbBrush else thumbUnhoverBrush

    /**
     * The track follows the same rule as the thumb.
     */
    override fun backgroundBrush(isScrollInProgress: Boolean): Brush =
        if (isScrollInProgress) trackBrush else trackUnhoverBrush
}
