/*
 * Wraps content in a Box that reacts to pull-down gestures and shows the Material pull-refresh
 * indicator over it. The caller owns the refreshing flag: a pull calls onRefresh, and the spinner
 * stays visible only while refreshing is passed as true.
 */
package app.swiperefresh

import androidx.compose.foundation.layout.Box
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.typography.AppTheme

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeToRefresh(
    refreshing: Boolean = false,
    onRefresh: () -> Unit,
    backgroundColor: Color = AppTheme.colors.refreshIndicatorBackground,
    contentColor: Color = AppTheme.colors.refreshIndicatorContent,
    content: @Composable () -> Unit
) {
    // The remembered state is refreshed with the current refreshing value and callback on each
    // recomposition.
    val swipeRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = { onRefresh() }
    )
    Box(
        modifier = Modifier.pullRefresh(state = swipeRefreshState)
    ) {
        content()
        // Placed after content so it draws on top, centered at the top edge.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = swipeRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            backgroundColor = backgroundColor,
            contentColor = contentColor
        )
    }
}
