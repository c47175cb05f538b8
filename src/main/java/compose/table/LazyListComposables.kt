/*
 * Holds composable item contents reused by the LazyListScope helpers; both show a
 * CircularProgressIndicator in the theme's indicator color.
 */
package compose.table

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.typography.AppTheme

object LazyListComposables {
    /**
     * This item renders a progress spinner with 16dp padding on every side, not empty space.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier
                .padding(16.dp),
            color = AppTheme.colors.indicator
        )
    }

    /**
     * fillParentMaxWidth is available only in LazyItemScope; it stretches the box across the list
     * so the spinner sits top-start with only top spacing.
     */
    val headerItem: @Composable LazyItemScope.() -> Unit = {
        Box(
            modifier = Modifier.fillParentMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(top = AppTheme.dimensions.spacing),
                color = AppTheme.colors.indicator,
            )
        }
    }
}
