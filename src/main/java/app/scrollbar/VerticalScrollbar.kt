package app.scrollbar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A thin scroll thumb of [width] at the end of a vertical list, sized by the share of its items on
 * screen and placed by the first one shown; drawn only when not all items fit.
 */
fun Modifier.verticalScrollbar(state: LazyListState, width: Dp): Modifier = drawWithContent {
    drawContent()
    val info = state.layoutInfo
    val total = info.totalItemsCount
    val shown = info.visibleItemsInfo.size
    if (total > 0 && shown < total) {
        val thumb = size.height * shown / total
        val top = size.height * state.firstVisibleItemIndex / total
        drawRect(
            color = Color.Gray.copy(alpha = 0.5f),
            topLeft = Offset(size.width - width.toPx(), top),
            size = Size(width.toPx(), thumb),
        )
    }
}
