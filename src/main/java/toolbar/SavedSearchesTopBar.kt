package toolbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.typography.AppTheme
import com.zenvozo.diamonds.impl.R
import ui.toolbar.StandardToolbar

/**
 * The saved searches' toolbar: back, the title (with the count) and, when shown, the filter
 * button; a spinner in its place while the list loads (written from its caller).
 */
@Composable
fun SavedSearchesTopBar(
    onBackClick: () -> Unit,
    showFilter: Boolean,
    onFilterClick: () -> Unit,
    title: String,
    isLoading: Boolean
) {
    StandardToolbar(
        title = title,
        onBackClick = onBackClick,
        actions = {
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(AppTheme.dimensions.iconButtonSize), color = AppTheme.colors.primary)
            } else if (showFilter) {
                IconButton(onClick = onFilterClick) {
                    Image(painter = painterResource(R.drawable.ic_filter_32), contentDescription = "Filter")
                }
            }
        }
    )
}
