package app.popup

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places a popup at its anchor: aligned with the anchor's start edge when it fits towards the end
 * of the window, else with its end edge; below the anchor when it fits there, else above it. Each
 * placement is reported through onAlignmentChanged (the horizontal side, and whether it fit below).
 */
internal class CustomPopupPositionProvider(
    private val offset: DpOffset,
    private val density: Density,
    private val onAlignmentChanged: (Alignment.Horizontal, Boolean) -> Unit,
) : PopupPositionProvider {
    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
    ): IntOffset {
        val offsetX = with(density) { offset.x.roundToPx() }
        val offsetY = with(density) { offset.y.roundToPx() }
        val endPlacementOffset = anchorBounds.left + offsetX
        val startPlacementOffset = anchorBounds.right - popupContentSize.width - offsetX
        val isFitsEnd = endPlacementOffset + popupContentSize.width <= windowSize.width
        val isFitsStart = startPlacementOffset >= 0
        val (alignment, x) = calculateHorizontalAlignment(isFitsStart, isFitsEnd, endPlacementOffset, startPlacementOffset)

        val below = anchorBounds.bottom + offsetY
        val fitsBelow = below + popupContentSize.height <= windowSize.height
        val y = if (fitsBelow) below else (anchorBounds.top - popupContentSize.height - offsetY).coerceAtLeast(0)
        onAlignmentChanged(alignment, fitsBelow)
        return IntOffset(x, y)
    }
}
