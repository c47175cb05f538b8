package app.modifier

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Fades the start edge of a horizontal list into [color] while the list is scrolled away from its
 * start; the fade comes and goes with [animationSpec].
 */
fun Modifier.fadingEdgeStart(
    color: Color,
    layoutInfo: LazyListLayoutInfo,
    width: Dp,
    animationSpec: AnimationSpec<Float>,
): Modifier = composed {
    val first = layoutInfo.visibleItemsInfo.firstOrNull()
    val scrolled = first != null && (first.index > 0 || first.offset < layoutInfo.viewportStartOffset)
    val alpha = animateFloatAsState(if (scrolled) 1f else 0f, animationSpec).value
    drawWithContent {
        drawContent()
        val edge = width.toPx()
        drawRect(
            brush = Brush.horizontalGradient(listOf(color.copy(alpha = alpha), Color.Transparent), 0f, edge),
            size = Size(edge, size.height),
        )
    }
}

/**
 * Fades the end edge of a horizontal list into [color] while more of the list lies past its end.
 */
fun Modifier.fadingEdgeEnd(
    color: Color,
    layoutInfo: LazyListLayoutInfo,
    width: Dp,
    animationSpec: AnimationSpec<Float>,
): Modifier = composed {
    val last = layoutInfo.visibleItemsInfo.lastOrNull()
    val more = last != null &&
        (last.index < layoutInfo.totalItemsCount - 1 || last.offset + last.size > layoutInfo.viewportEndOffset)
    val alpha = animateFloatAsState(if (more) 1f else 0f, animationSpec).value
    drawWithContent {
        drawContent()
        val edge = width.toPx()
        drawRect(
            brush = Brush.horizontalGradient(listOf(Color.Transparent, color.copy(alpha = alpha)), size.width - edge, size.width),
            topLeft = Offset(size.width - edge, 0f),
            size = Size(edge, size.height),
        )
    }
}
