package app.scrollbar

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * The default min length for the scrollbar.
 */
val ScrollBarMinLength = 60.dp

/**
 * The default thickness for the scrollbar.
 */
val ScrollBarThickness = 4.dp

@Composable
fun scrollBarWithScrolled(
    state: LazyListState,
    contentLength: Int,
    modifier: Modifier = Modifier,
    minThumbFraction: Float = 0.2f,
    maxThumbFraction: Float = 0.8f,
    colors: ScrollBarColors = ScrollBarDefaults.colors(),
    scrolled: () -> Int
) {
    // Scroll range is the content length minus how much the viewport shows. If it is zero or less,
    // nothing is drawn.
    val maxScroll = contentLength - state.layoutInfo.viewportEndOffset
    scrollBarImpl(
        scrolled(),
        maxScroll,
        contentLength,
        modifier,
        state.isScrollInProgress,
        minThumbFraction,
        maxThumbFraction,
        colors
    )
}


/**
 * The basic scrollbar composable for a [LazyListState]
 *
 * @param state state of a component which is being scrolled
 * @param modifier the modifier to apply to this layout
 * @param minThumbFraction the minimum size of the thumb as a fraction of the [Canvas]. Defaults to 0.2f
 * @param maxThumbFraction the maximum size of the thumb as a fraction of the [Canvas]. Defaults to 0.8f
 * @param colors [ScrollBarColors] that will be used to draw the scrollbar in different states.
 * See [ScrollBarDefaults.colors] for default implementation.
 */

@Composable
fun scrollBar(
    state: LazyListState,
    modifier: Modifier = Modifier,
    minThumbFraction: Float = 0.2f,
    maxThumbFraction: Float = 0.8f,
    colors: ScrollBarColors = ScrollBarDefaults.colors(),
) {
    // Uses the first visible item's size as the size of every item, so content length is only an
    // estimate when item sizes differ.
    val items = state.layoutInfo.visibleItemsInfo.firstOrNull()
    val stepSize = items?.size ?: 0
    // With no visible items, stepSize is 0, the length is 0 and no bar is drawn.
    val contentLenght = state.layoutInfo.totalItemsCount * stepSize

    scrollBarWithScrolled(
        state = state,
        contentLength = contentLenght,
        modifier = modifier,
        minThumbFraction = minThumbFraction,
        maxThumbFraction = maxThumbFraction,
        colors = colors,
        scrolled = {
            state.firstVisibleItemIndex * stepSize + state.firstVisibleItemScrollOffset
        }
    )
}

@Composable
fun scrollBarImpl(
    scrolled: Int,
    maxScroll: Int,
    contentLength: Int,
    modifier: Modifier,
    isScrollInProgress: Boolean,
    minThumbFraction: Float,
    maxThumbFraction: Float,
    colors: ScrollBarColors
) {
    // The fractions must satisfy 0 < min <= max < 1, so the thumb never fills or vanishes from the
    // track.
    require(0f < minThumbFraction) { "min should be > 0f." }
    require(minThumbFraction <= maxThumbFraction) { "min should be < max." }
    require(maxThumbFraction < 1f) { "max should be less than 1f." }
    // Nothing to scroll: drawing would divide by maxScroll or contentLength.
    if (contentLength <= 0 || maxScroll <= 0)
        return

    Canvas(modifier = modifier.defaultMinSize(minWidth = ScrollBarMinLength, minHeight = ScrollBarThickness)) {
        val isRtl = layoutDirection == LayoutDirection.Rtl
        // Orientation comes from the canvas shape: taller than wide means vertical. A square
        // canvas counts as horizontal.
        val isVertical =
            size.height > size.width
        val totalLength = if (isVertical) size.height else size.width
        val cancel = if (isVertical) size.width else size.height
        // Visible share of content. For example, content 1000 and maxScroll 600 give 0.4; on a
        // 500px canvas the thumb is 200 and the track 300.
        val thumbSizeRatio = (contentLength - maxScroll).toFloat() / contentLength

        val thumbLength = totalLength * thumbSizeRatio.coerceIn(minThumbFraction, maxThumbFraction)
        val trackLength = totalLength - thumbLength

        // Offset follows scroll progress. Continuing the example, scrolled 300 of 600 gives offset
        // 150.
        var thumbOffset = trackLength * (scrolled.toFloat() / maxScroll)
        // Lines are drawn along the center of the cross axis, with stroke width equal to that full
        // thickness.
        val constrainWidth = cancel / 2
        // Right-to-left layouts mirror the thumb so it starts from the far end. This is applied
        // only when horizontal.
        if (isRtl && !isVertical) thumbOffset = trackLength - thumbOffset

        val thumbStart = thumbOffset

        val thumbEnd = thumbStart + thumbLength

        // Track
        drawScrollBarLine(
            isVertical = isVertical,
            constrainWidth = constrainWidth,
            cancel = cancel,
            brush = colors.backgroundBrush(isScrollInProgress),
            start = 0f,
            end = totalLength
        )

        // Thumb
        drawScrollBarLine(
            isVertical = isVertical,
            constrainWidth = constrainWidth,
            cancel = cancel,
            brush = colors.thumbBrush(isScrollInProgress),
            start = thumbStart,
            end = thumbEnd
        )
    }
}

/**
 * A round cap adds half the stroke width beyond start and end, so the ends extend slightly past
 * the given range.
 */
private fun DrawScope.drawScrollBarLine(
    isVertical: Boolean,
    constrainWidth: Float,
    cancel: Float,
    brush: Brush,
    start: Float,
    end: Float
) = drawLine(
    brush = brush,
    start = if (isVertical) Offset(constrainWidth, start) else Offset(start, constrainWidth),
    end = if (isVertical) Offset(constrainWidth, end) else Offset(end, constrainWidth),
    strokeWidth = cancel,
    cap = StrokeCap.Round
)
