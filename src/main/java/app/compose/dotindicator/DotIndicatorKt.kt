/*
 * Draws a centered row of dots, one per page, with the dot matching currentItem in the primary
 * color and the rest in the secondary. Changes to currentItem animate the pager to that page, and
 * each new pager page scrolls the dot row so that page's dot stays away from the row's edges.
 */
package app.compose.dotindicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.ui.typography.AppTheme
import kotlin.math.max

@Composable
fun PagerIndicator(
    modifier: Modifier = Modifier,
    currentSize: State<Int>,
    currentItem: State<Int>,
    state: PagerState = rememberPagerState(pageCount = { currentSize.value }),
    dotSize: Dp = AppTheme.dimensions.small,
    shape: Shape = CircleShape,
    spacing: Dp = AppTheme.dimensions.extraSmall
) {
    val listState = rememberLazyListState()

    // Keeps the dot of the current page inside the visible part of the row.
    LaunchedEffect(state.currentPage) {
        val currentPage = state.currentPage
        // The visible count and index are read from the last layout, before any scroll this effect
        // starts.
        val visibleItemCount = listState.layoutInfo.visibleItemsInfo.size
        // With no dots laid out, lastIndex falls back to 0, so any page above -1 takes the first
        // branch.
        val lastIndex = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
        val firstVisibleItemIndex = listState.firstVisibleItemIndex

        when {
            // Example: dots 0–4 are visible and page 4 is reached, so 4 > 3 and the row scrolls to
            // 4 - 5 + 2 = 1, leaving the dot one before the right edge.
            currentPage > lastIndex - 1 -> listState.animateScrollToItem(
                index = currentPage - visibleItemCount + 2
            )

            // Example: the first visible dot is 3 and page 3 is reached, so the row scrolls to 2
            // and the dot sits one from the left edge.
            currentPage <= firstVisibleItemIndex + 1 -> listState.animateScrollToItem(
                index = max(currentPage - 1, 0)
            )

            else -> {}
        }
    }

    // A new currentItem value restarts this effect, which cancels any page animation still
    // running.
    LaunchedEffect(key1 = currentItem.value) {
        state.animateScrollToPage(
            page = currentItem.value
        )
    }

    LazyRow(
        modifier = modifier,
        state = listState,
        horizontalArrangement = Arrangement.Center
    ) {
        repeat(currentSize.value) {
            item(key = "item$it") {
                Spacer(
                    modifier = Modifier
                        .padding(horizontal = spacing)
                        .background(
                            color = if (currentItem.value == it) {
                                AppTheme.colors.primary
                            } else AppTheme.colors.secondary,
                            shape = shape
                        )
                        .size(dotSize)
                )
            }
        }
    }
}
