package com.zenvozo.base.presentation.compose.extensions_utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Draws a thin thumb along the end edge of a lazy list while its items do not all fit: the
 * thumb's length is the visible share of the items and its place follows the first visible item.
 */
fun Modifier.verticalScrollbar(state: LazyListState, width: Dp, color: Color = Color.Gray): Modifier =
    drawWithContent {
        drawContent()
        val info = state.layoutInfo
        val visible = info.visibleItemsInfo
        val total = info.totalItemsCount
        if (visible.isEmpty() || total <= visible.size) return@drawWithContent
        val itemHeight = size.height / total
        val thumbHeight = itemHeight * visible.size
        val first = visible.first()
        val partial = if (first.size > 0) -first.offset.toFloat() / first.size else 0f
        val top = ((first.index + partial) * itemHeight).coerceIn(0f, size.height - thumbHeight)
        val x = if (layoutDirection == androidx.compose.ui.unit.LayoutDirection.Rtl) 0f else size.width - width.toPx()
        drawRect(color = color, topLeft = Offset(x, top), size = Size(width.toPx(), thumbHeight), alpha = 0.6f)
    }
